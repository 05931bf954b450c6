/*
 * Upgrades the ringtones table from version 2 to 3. It adds the length column, empties the table
 * and its id counter, then reinserts the repository's current list. As in the 1-to-2 step, no old
 * row survives, so stored values such as favourites are lost.
 */
package com.meltalio.gangsterringtonesfree.data;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meltalio.gangsterringtonesfree.BaseApplication;

import java.util.ArrayList;

public final class Migration2To3 extends Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // SQLite only accepts ALTER TABLE ADD COLUMN for a NOT NULL column when a default is
        // given, hence DEFAULT 0; the rows it fills are deleted on the next line anyway.
        db.execSQL("ALTER TABLE " + RingtonesDB.Companion.getTableName() + " ADD COLUMN length INTEGER NOT NULL DEFAULT 0");
        db.delete(RingtonesDB.Companion.getTableName(), null, null);
        // Reset the autoincrement counter of the cleared table
        db.delete("sqlite_sequence", "name = '" + RingtonesDB.Companion.getTableName() + "'", null);
        ArrayList<Ringtone> ringtones = RingtoneRepository.Companion.getInstance().loadRingtones(BaseApplication.Companion.getContext());
        for(Ringtone ringtone: ringtones) {
            db.insert(RingtonesDB.Companion.getTableName(), SQLiteDatabase.CONFLICT_REPLACE, ringtone.toContentValues());
        }
    }
}
