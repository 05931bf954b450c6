/*
 * Declares the Room database behind the ringtones table and hands out one shared instance through
 * Companion.getInstance. The first call builds the database and stores it in a static field.
 * Building registers a create callback that fills a new database in the background from the
 * ringtone repository. It also registers the 1-to-2 and 2-to-3 migrations, and any other version
 * jump drops and recreates the table. RingtonesDB_Impl supplies the DAO and the schema handling.
 */
package com.meltalio.gangsterringtonesfree.data;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RingtonesDB extends RoomDatabase {
    /**
     * Stays null until the first getInstance call; from then on every caller shares it.
     */
    private static RingtonesDB INSTANCE = null;
    private static final String DB_NAME = "ringtones.db";
    private static final String TABLE_NAME = "ringtones";
    private static final String TAG = "RingtonesDB";

    public static final Companion Companion = new Companion();
    private static final Migration1To2 MIGRATION_1_2 = new Migration1To2();
    private static final Migration2To3 MIGRATION_2_3 = new Migration2To3();

    /**
     * RingtonesDB_Impl implements this and caches one DAO per database object.
     */
    public abstract RingtoneDao ringtoneDao();

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getDbName() {
            return RingtonesDB.DB_NAME;
        }

        /**
         * Check-then-assign: the first call builds the database with the context it is given;
         * later calls return the same object and ignore their context.
         */
        public final RingtonesDB getInstance(Context context) {
            if (RingtonesDB.INSTANCE == null) {
                RingtonesDB.INSTANCE = buildDatabase(context);
            }
            return RingtonesDB.INSTANCE;
        }

        public final Migration1To2 getMigration1To2() {
            return RingtonesDB.MIGRATION_1_2;
        }

        public final Migration2To3 getMigration2To3() {
            return RingtonesDB.MIGRATION_2_3;
        }

        public final String getTableName() {
            return RingtonesDB.TABLE_NAME;
        }

        public final String getTag() {
            return RingtonesDB.TAG;
        }

        private final RingtonesDB buildDatabase(final Context context) {
            // Room calls onCreate only when the database file is first created, after the tables
            // exist, not on every open.
            RoomDatabase.Builder<RingtonesDB> builder = Room.databaseBuilder(context, RingtonesDB.class, RingtonesDB.DB_NAME).addCallback(new RoomDatabase.Callback() {
                @Override
                public void onCreate(SupportSQLiteDatabase db) {
                    super.onCreate(db);
                    // Pre-fill the freshly created database on a background thread
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            // Loads the catalogue on the new thread so that building it and
                            // inserting the rows stay off the thread that opened the database.
                            ArrayList<Ringtone> ringtones = RingtoneRepository.Companion.getInstance().loadRingtones(context);
                            // Fetches the singleton again instead of using db, so the insert goes
                            // through the DAO on Room's own connection.
                            RingtonesDB database = RingtonesDB.Companion.getInstance(context);
                            if (database != null) {
                                RingtoneDao ringtoneDao = database.ringtoneDao();
                                if (ringtoneDao != null) {
                                    ringtoneDao.insertAll(ringtones);
                                }
                            }
                            Log.d(RingtonesDB.Companion.getTag(), "DB was pre-filled successfully: " + ringtones.size());
                        }
                    }).start();
                }
            });
            builder.addMigrations(RingtonesDB.Companion.getMigration1To2(), RingtonesDB.Companion.getMigration2To3());
            // Any version jump without a migration path drops and recreates the table. The
            // recreation fires onCreate above, so the table is refilled from the repository.
            builder.fallbackToDestructiveMigration();
            return builder.build();
        }
    }
}
