/*
 * Holds one catalogue ringtone and turns it into ContentValues for raw inserts. Every field but id
 * is final and set once by the constructor. toContentValues builds on toLegacyContentValues and
 * adds only length, so the two maps differ in that one column. Both maps leave out id, so the
 * database assigns it.
 */
package com.meltalio.gangsterringtonesfree.data;

import android.content.ContentValues;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the `ringtones` table. The id is generated on insert.
 */
@Entity(tableName = "ringtones")
public final class Ringtone {
    /**
     * Stays 0 until the database assigns a key. The DAO's insert turns 0 into NULL, so SQLite
     * generates a new id instead of replacing row 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private final String fileName;
    private final String categoryName;
    private final int categoryIndex;
    private final String locationOriginal;
    private final String locationFilesystem;
    /**
     * Nullable. The DAO binds NULL when it is null, and the catalogue tests expect -1 for every
     * built-in row.
     */
    private final Long downloadId;
    private final boolean isRewarded;
    private final boolean isFavorite;
    private final boolean isDownloaded;
    /**
     * Stored in the length column, which version 2 tables lack. The database tests expect it to be
     * nonzero for every catalogue row.
     */
    private final int length;

    /**
     * Takes every column but id, which keeps its default 0 until the row is inserted.
     */
    public Ringtone(String fileName, String categoryName, int categoryIndex, String locationOriginal, String locationFilesystem, Long downloadId, boolean isRewarded, boolean isFavorite, boolean isDownloaded, int length) {
        this.fileName = fileName;
        this.categoryName = categoryName;
        this.categoryIndex = categoryIndex;
        this.locationOriginal = locationOriginal;
        this.locationFilesystem = locationFilesystem;
        this.downloadId = downloadId;
        this.isRewarded = isRewarded;
        this.isFavorite = isFavorite;
        this.isDownloaded = isDownloaded;
        this.length = length;
    }

    public final int getId() {
        return this.id;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final int getCategoryIndex() {
        return this.categoryIndex;
    }

    public final String getLocationOriginal() {
        return this.locationOriginal;
    }

    public final String getLocationFilesystem() {
        return this.locationFilesystem;
    }

    public final Long getDownloadId() {
        return this.downloadId;
    }

    public final boolean isRewarded() {
        return this.isRewarded;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final boolean isDownloaded() {
        return this.isDownloaded;
    }

    public final int getLength() {
        return this.length;
    }

    /**
     * Every column but the generated id.
     */
    public final ContentValues toContentValues() {
        // Reusing the legacy map keeps the two column sets in step: the result is the nine legacy
        // columns plus length, ten in all.
        ContentValues values = toLegacyContentValues();
        values.put("length", this.length);
        return values;
    }

    /**
     * The columns of the version 2 table, which has no `length`.
     */
    public final ContentValues toLegacyContentValues() {
        ContentValues values = new ContentValues();
        values.put("fileName", this.fileName);
        values.put("categoryName", this.categoryName);
        values.put("categoryIndex", this.categoryIndex);
        values.put("locationOriginal", this.locationOriginal);
        values.put("locationFilesystem", this.locationFilesystem);
        values.put("downloadId", this.downloadId);
        // The three flags go in as Boolean values, which SQLite stores as 1 or 0 in the NOT NULL
        // integer columns.
        values.put("isRewarded", this.isRewarded);
        values.put("isFavorite", this.isFavorite);
        values.put("isDownloaded", this.isDownloaded);
        return values;
    }
}
