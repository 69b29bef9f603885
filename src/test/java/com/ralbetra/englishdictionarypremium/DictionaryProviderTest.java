/*
 * Tests DictionaryProvider through the application's ContentResolver, with the sample dictionary
 * written before each test. The tests check which calls each table Uri takes, which calls and Uris
 * end in IllegalArgumentException, a provider created before the database file exists, and the
 * schema the file holds once the personal table has been queried.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralbetra.englishdictionarypremium.system.DictionaryProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DictionaryProvider on the sample dictionary. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryProviderTest {
    private ContentResolver resolver;

    /**
     * Storage comes first because it creates the Android/data folder and registers free space, and
     * the dictionary file is then written beneath that folder.
     */
    @Before
    public void install() throws Exception {
        Device.storage(100000);
        Device.installDictionary();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Every value is stored as a string, so values("_id", 1) puts "1".
     */
    private static ContentValues values(String key, Object value) {
        ContentValues values = new ContentValues();
        values.put(key, String.valueOf(value));
        return values;
    }

    private int count(Uri uri, String selection, String... args) {
        try (Cursor cursor = resolver.query(uri, null, selection, args, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Passes only when the call throws IllegalArgumentException. A normal return reaches fail,
     * whose AssertionError is not caught here, and any other exception fails the test.
     */
    private void refused(Runnable call) {
        try {
            call.run();
            fail("accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void eachTableTakesTheCallsItsUriAccepts() {
        assertEquals(7, count(DictionaryProvider.dictionaryUri, null));
        assertEquals(0, count(DictionaryProvider.emptyUri, null));
        for (Uri uri : new Uri[]{DictionaryProvider.historyUri, DictionaryProvider.favoritesUri,
                DictionaryProvider.personalUri, DictionaryProvider.dictionaryUri}) {
            // The favourites update is skipped because that Uri refuses updates, as
            // otherCallsAndUrisAreRefused checks. The pattern kite% matches both kite and kites,
            // so the delete removes exactly one row whether or not the rename ran. The != check
            // compares references, which works because the loop walks the provider's own static
            // Uri objects.
            resolver.insert(uri, values("word", "kite"));
            assertEquals(1, count(uri, "word=?", "kite"));
            if (uri != DictionaryProvider.favoritesUri) {
                assertEquals(1, resolver.update(uri, values("word", "kites"), "word=?", new String[]{"kite"}));
            }
            assertEquals(1, resolver.delete(uri, "word LIKE ?", new String[]{"kite%"}));
        }
        // Seven rows again shows that the insert and delete on the dictionary table left its own
        // rows untouched.
        assertEquals(7, count(DictionaryProvider.dictionaryUri, null));
    }

    /** The provider started before the download, as the widget or the service may start it. */
    @Test
    public void aDictionaryThatArrivesAfterTheProviderStartedTakesDeletes() throws Exception {
        // A provider created while the file is absent must still delete all seven rows, with a
        // null selection, from a file installed after it started.
        Device.dictionaryFile().delete();
        DictionaryProvider provider = Robolectric.setupContentProvider(DictionaryProvider.class);
        Device.installDictionary();
        assertEquals(7, provider.delete(DictionaryProvider.dictionaryUri, null, null));
    }

    @Test
    public void otherCallsAndUrisAreRefused() {
        // Same authority, with a path the provider does not match.
        Uri unknown = Uri.parse("content://com.ralbetra.englishdictionarypremium.provider/words");
        refused(() -> resolver.query(unknown, null, null, null, null));
        refused(() -> resolver.insert(DictionaryProvider.emptyUri, values("_id", 1)));
        refused(() -> resolver.update(DictionaryProvider.favoritesUri, values("word", "x"), null, null));
        refused(() -> resolver.update(DictionaryProvider.emptyUri, values("_id", 1), null, null));
        refused(() -> resolver.delete(DictionaryProvider.emptyUri, null, null));
    }

    @Test
    public void theUpgradeAddsThePersonalWordsTable() {
        // The query opens the database through the provider. A separate read-only connection then
        // reads user_version and sqlite_master straight from the file.
        count(DictionaryProvider.personalUri, null);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Device.dictionaryFile().getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        assertEquals(68, db.getVersion());
        assertTrue(db.rawQuery("SELECT name FROM sqlite_master WHERE name='dict_personal'", null).moveToFirst());
        db.close();
    }
}
