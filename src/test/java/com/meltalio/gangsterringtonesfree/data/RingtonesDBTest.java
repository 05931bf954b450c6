/*
 * Drives RingtonesDB through Robolectric on a fresh start, on upgrades from versions 1 and 2, on
 * an upgrade whose table has an unexpected column, and on a downgrade from version 4. Each
 * file-based test first writes a file at the database path with plain SQLiteDatabase. It then
 * opens that file through getInstance and checks the rows with SQL. After each test the singleton
 * is closed and cleared, so the next test opens its file anew.
 */
package com.meltalio.gangsterringtonesfree.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meltalio.gangsterringtonesfree.BaseApplication;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app as Robolectric starts it from the manifest, on a new file or on one left by
 * an earlier version.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtonesDBTest {
    /**
     * The version 2 table without its closing parenthesis, so a test can append an extra column or
     * just close it. It has no length column.
     */
    private static final String OLD_TABLE = "CREATE TABLE `ringtones` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `categoryIndex` INTEGER NOT NULL, `locationOriginal` TEXT, `locationFilesystem` TEXT, `downloadId` INTEGER, `isRewarded` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL";

    @After
    public void closeDatabase() throws Exception {
        // INSTANCE is private, so reflection reaches it. Closing and nulling it makes the next
        // getInstance build a new database.
        Field instance = RingtonesDB.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        ((RingtonesDB) instance.get(null)).close();
        instance.set(null, null);
    }

    @Test
    public void startCreatesTheDatabaseAndPrefillsTheCatalogue() throws Exception {
        // The manifest application has run onCreate, which set the static context and created the
        // database.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        RingtonesDB database = RingtonesDB.Companion.getInstance(BaseApplication.Companion.getContext());
        // A different Context still yields the same instance, so once the singleton exists its
        // argument makes no difference.
        assertSame(database, RingtonesDB.Companion.getInstance(new ContextWrapper(RuntimeEnvironment.getApplication())));
        // Getting the writable database opens the file, which starts creation and the prefill.
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // The prefill log line may come after open returns, so the test polls the log every 50 ms
        // for up to 20 seconds.
        long deadline = System.currentTimeMillis() + 20000;
        while(!ShadowLog.getLogsForTag("RingtonesDB").stream().anyMatch(log -> log.msg.equals("DB was pre-filled successfully: 80"))) {
            assertTrue("no pre-fill log line", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
        assertCatalogue(db);
    }

    @Test
    public void upgradeFromVersion1ReseedsTheCatalogue() {
        // The old rows take ids 1 and 2. The catalogue check then expects ids 1 to 80 with no
        // favourite or downloaded row, so the old rows must be gone.
        writeOldFile(1, OLD_TABLE + ")");
        assertCatalogue(open());
    }

    @Test
    public void upgradeFromVersion2ReseedsTheCatalogue() {
        writeOldFile(2, OLD_TABLE + ")");
        assertCatalogue(open());
    }

    @Test
    public void upgradeToAWrongShapeFailsWithBothSchemas() {
        // The extra artist column makes Room's schema check fail. The message must show both the
        // expected and the found schema and name the column.
        writeOldFile(2, OLD_TABLE + ", `artist` TEXT)");
        try {
            open();
            fail("opened a table with an extra column");
        }
        catch(IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Expected:") && e.getMessage().contains("Found:") && e.getMessage().contains("artist"));
        }
    }

    @Test
    public void downgradeDropsAndRecreatesTheTableEmpty() {
        // Version 4 is newer than the code's. The query expects no rows, a length column and
        // user_version 3, so the old table was dropped and recreated without its rows and without
        // prefill.
        writeOldFile(4, OLD_TABLE + ")");
        assertEquals("0|1|3\n", rows(open(), "SELECT count(*), (SELECT count(*) FROM pragma_table_info('ringtones') WHERE name = 'length'), (SELECT user_version FROM pragma_user_version) FROM ringtones"));
    }

    /** A file left by an earlier version, holding a favourite and a downloaded row of its own. */
    private static void writeOldFile(int version, String createTable) {
        // Uses the database's own file name so that Room finds this file on open.
        File file = RuntimeEnvironment.getApplication().getDatabasePath(RingtonesDB.Companion.getDbName());
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL(createTable);
        // One favourite row and one downloaded row, so a leftover row would show up in
        // sum(isFavorite) or sum(isDownloaded).
        old.execSQL("INSERT INTO ringtones (fileName, categoryName, categoryIndex, isRewarded, isFavorite, isDownloaded) VALUES ('Old', 'Old', 9, 0, 1, 0), ('Old 2', 'Old', 9, 0, 0, 1)");
        old.setVersion(version);
        old.close();
    }

    private static SupportSQLiteDatabase open() {
        // Opening the writable database runs any migration before it returns.
        return RingtonesDB.Companion.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase();
    }

    private static void assertCatalogue(SupportSQLiteDatabase db) {
        // Expects 80 rows with ids 1 to 80, none of them favourite or downloaded, and every length
        // nonzero.
        assertEquals("80|1|80|0|0|0\n", rows(db, "SELECT count(*), min(id), max(id), sum(isFavorite), sum(isDownloaded), sum(length = 0) FROM ringtones"));
        // Spot-checks the first and last rows column by column in table order. The text null
        // appears because getString returns null for a NULL column and append writes it as text.
        assertEquals("1|The Chase|Gangster Ringtones Free|1|null|TopMobile_001.mp3|-1|0|0|0|30\n"
                + "80|Elephant|Sound Effects Ringtones Free|4|https://media.example/ringtones/ringtone_150.mp3|null|-1|1|0|0|6\n",
                rows(db, "SELECT * FROM ringtones WHERE id IN (1, 80) ORDER BY id"));
    }

    private static String rows(SupportSQLiteDatabase db, String query) {
        StringBuilder out = new StringBuilder();
        try(Cursor cursor = db.query(query)) {
            while(cursor.moveToNext()) {
                for(int i = 0; i < cursor.getColumnCount(); ++i) {
                    // Joins columns with | and ends each row with a newline; one row of six values
                    // gives 80|1|80|0|0|0.
                    out.append(cursor.getString(i)).append(i + 1 < cursor.getColumnCount() ? "|" : "\n");
                }
            }
        }
        return out.toString();
    }
}
