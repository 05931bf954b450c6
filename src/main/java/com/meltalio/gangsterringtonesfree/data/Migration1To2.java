/*
 * Moves the ringtones table from schema version 1 to 2 by deleting every stored row and refilling
 * the table from the list the ringtone repository builds. Nothing the old rows held is carried
 * over.
 */
package com.meltalio.gangsterringtonesfree.data;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meltalio.gangsterringtonesfree.BaseApplication;

import java.util.ArrayList;

public final class Migration1To2 extends Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.delete(RingtonesDB.Companion.getTableName(), null, null);
        ArrayList<Ringtone> ringtones = RingtoneRepository.Companion.getInstance().loadRingtones(BaseApplication.Companion.getContext());
        for(Ringtone ringtone: ringtones) {
            // With CONFLICT_REPLACE, a row that clashes with an existing key overwrites it instead
            // of aborting the migration.
            db.insert(RingtonesDB.Companion.getTableName(), SQLiteDatabase.CONFLICT_REPLACE, ringtone.toLegacyContentValues());
        }
    }
}
