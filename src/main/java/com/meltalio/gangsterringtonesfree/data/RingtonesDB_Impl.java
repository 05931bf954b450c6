/*
 * Connects RingtonesDB to SQLite. It hands out a cached DAO, defines the version-3 shape of the
 * ringtones table and plugs table creation, schema checks and open events into Room's open helper.
 * For a new file the helper runs createAllTables and then onCreate. For an older file it runs
 * onPreMigrate, the registered migrations and the schema check. onCreate and onOpen pass control
 * to the callbacks registered in RingtonesDB, which is where the pre-fill starts.
 */
package com.meltalio.gangsterringtonesfree.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RingtonesDB_Impl extends RingtonesDB {
    /**
     * Volatile, so a DAO stored by one thread is fully visible to threads that read the field
     * without taking the lock.
     */
    private volatile RingtoneDao cachedDao;

    @Override
    public RingtoneDao ringtoneDao() {
        // The fast path reads the field once without locking. The lock is taken only while no DAO
        // exists, and the second null check inside it stops two threads that get there together
        // from creating two DAOs.
        RingtoneDao dao = cachedDao;
        if(dao != null) {
            return dao;
        }
        synchronized(this) {
            if(cachedDao == null) {
                cachedDao = new RingtoneDao_Impl(this);
            }
            return cachedDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
        // all block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Uses RoomDatabase's own transaction methods rather than db's, so Room's change
            // tracking learns of the delete when the transaction ends.
            super.beginTransaction();
            db.execSQL("DELETE FROM `ringtones`");
            super.setTransactionSuccessful();
        }
        finally {
            super.endTransaction();
            // Runs after the transaction ends, whether or not the delete succeeded; the full WAL
            // checkpoint copies pending pages into the main file before VACUUM compacts it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction, so it is skipped when a caller's
            // outer transaction is still active.
            if(!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, the only watched table is ringtones.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"ringtones"});
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 3 is the schema version and must equal the version the migrations end at, which is the
        // target of Migration2To3.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These columns must agree with onValidateSchema below and with what Migration2To3
                // leaves behind, or an upgraded database fails the schema check.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ringtones` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `categoryIndex` INTEGER NOT NULL, `locationOriginal` TEXT, `locationFilesystem` TEXT, `downloadId` INTEGER, `isRewarded` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `length` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that is compared when the database opens; it is the
                // same string passed as the first hash at the end of this method.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e989fca65524da5305745b876c26ef2')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the table and then notifies the callbacks; this runs before the schema is
                // rebuilt in a destructive migration.
                db.execSQL("DROP TABLE IF EXISTS `ringtones`");
                List<RoomDatabase.Callback> callbacks = RingtonesDB_Impl.this.mCallbacks;
                if(callbacks != null) {
                    int i = 0;
                    for(int size = callbacks.size(); i < size; ++i) {
                        RingtonesDB_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> callbacks = RingtonesDB_Impl.this.mCallbacks;
                if(callbacks != null) {
                    int i = 0;
                    for(int size = callbacks.size(); i < size; ++i) {
                        // This loop is what starts the pre-fill thread set up in
                        // RingtonesDB.buildDatabase.
                        RingtonesDB_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the connection and starts change tracking before the callbacks run, so
                // they can already query through Room.
                RingtonesDB_Impl.this.mDatabase = db;
                RingtonesDB_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = RingtonesDB_Impl.this.mCallbacks;
                if(callbacks != null) {
                    int i = 0;
                    for(int size = callbacks.size(); i < size; ++i) {
                        RingtonesDB_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before the migrations run; this schema declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape of ringtones: each column's type, whether it is NOT NULL, and its
                // primary-key position (1 for id, 0 for all others).
                HashMap<String, TableInfo.Column> columns = new HashMap<>(11);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                columns.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, 1));
                columns.put("categoryIndex", new TableInfo.Column("categoryIndex", "INTEGER", true, 0, null, 1));
                columns.put("locationOriginal", new TableInfo.Column("locationOriginal", "TEXT", false, 0, null, 1));
                columns.put("locationFilesystem", new TableInfo.Column("locationFilesystem", "TEXT", false, 0, null, 1));
                columns.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", false, 0, null, 1));
                columns.put("isRewarded", new TableInfo.Column("isRewarded", "INTEGER", true, 0, null, 1));
                columns.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
                columns.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, 1));
                columns.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("ringtones", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(db, "ringtones");
                // Any difference, such as a missing length column, fails with a message that
                // prints both shapes, and Room then refuses to open the database.
                return expected.equals(existing) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "ringtones(com.meltalio.gangsterringtonesfree.data.Ringtone).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "8e989fca65524da5305745b876c26ef2", "eb35e55243f3e3c5fba59b16f1f9409e");
        // Sends the platform helper's create, upgrade and open events to openHelper for the
        // configured file name.
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Lists the type converters RingtoneDao_Impl requires, keyed by the DAO interface.
        converters.put(RingtoneDao.class, RingtoneDao_Impl.getRequiredConverters());
        return converters;
    }
}
