/*
 * Inserts a batch of ringtones by binding each one's getters to a prepared INSERT OR REPLACE
 * statement, all inside one transaction. The adapter holds the SQL and the binding. insertAll only
 * wraps the adapter's insert, so a failure on any row rolls back the whole batch.
 */
package com.meltalio.gangsterringtonesfree.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of RingtoneDao. Binds the 11 columns in the order RingtonesDB_Impl creates
 * them.
 */
public final class RingtoneDao_Impl implements RingtoneDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Ringtone> insertionAdapter;

    /**
     * Creates the adapter against the same database that insertAll opens its transaction on.
     */
    public RingtoneDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Ringtone>(database) {
            @Override
            public String createQuery() {
                // nullif turns the unset id 0 into NULL, so SQLite generates it.
                return "INSERT OR REPLACE INTO `ringtones` (`id`,`fileName`,`categoryName`,`categoryIndex`,`locationOriginal`,`locationFilesystem`,`downloadId`,`isRewarded`,`isFavorite`,`isDownloaded`,`length`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Ringtone value) {
                // An unset id of 0 is bound here and turned into NULL by the SQL, so new rows get
                // generated keys. A nonzero id replaces the row that has that key.
                stmt.bindLong(1, value.getId());
                // fileName and categoryName are bound without a null check, matching their NOT
                // NULL columns.
                stmt.bindString(2, value.getFileName());
                stmt.bindString(3, value.getCategoryName());
                stmt.bindLong(4, value.getCategoryIndex());
                // The three nullable columns bind NULL explicitly, because bindString and bindLong
                // take no null.
                if(value.getLocationOriginal() == null) {
                    stmt.bindNull(5);
                }
                else {
                    stmt.bindString(5, value.getLocationOriginal());
                }
                if(value.getLocationFilesystem() == null) {
                    stmt.bindNull(6);
                }
                else {
                    stmt.bindString(6, value.getLocationFilesystem());
                }
                if(value.getDownloadId() == null) {
                    stmt.bindNull(7);
                }
                else {
                    stmt.bindLong(7, value.getDownloadId());
                }
                // Each boolean is stored as 1 or 0.
                stmt.bindLong(8, value.isRewarded() ? 1L : 0L);
                stmt.bindLong(9, value.isFavorite() ? 1L : 0L);
                stmt.bindLong(10, value.isDownloaded() ? 1L : 0L);
                // length is the eleventh and last placeholder; the column list and these bind
                // indexes must change together.
                stmt.bindLong(11, value.getLength());
            }
        };
    }

    @Override
    public void insertAll(List<Ringtone> ringtones) {
        // Checks Room's suspending-transaction state before this blocking path opens its own
        // transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(ringtones);
            // Marked successful only after every row is inserted. An exception skips this line, so
            // endTransaction rolls the batch back.
            this.database.setTransactionSuccessful();
        }
        finally {
            // Runs on success and on failure alike, so the transaction is always ended.
            this.database.endTransaction();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // Ringtone has no type converters.
        return Collections.emptyList();
    }
}
