/*
 * Drives MainActivity under Robolectric to check the history screen reached through the navigation
 * drawer. The first test opens two words from the word list, then checks that history lists them
 * newest first. It then checks that the alphabetical sort choice survives leaving the screen and
 * coming back, that the footer does nothing, and that a row opens the word again. The second test
 * starts without a dictionary and with a local server, then empties history with the trash item.
 * The shows helper turns each list check into a wait.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.ralbetra.englishdictionarypremium.activity.MainActivity;
import com.ralbetra.englishdictionarypremium.activity.OneWordActivity;
import com.ralbetra.englishdictionarypremium.system.DictionaryProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** History: drawer → HistoryFragment. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Passes Device.waitFor a condition that holds once the history list exists and its rows equal
     * the given words in that order; called with no words, it waits for an empty list.
     */
    private static void shows(MainActivity main, String... words) {
        Device.waitFor(() -> main.findViewById(R.id.history_list) != null
                && Device.rows(main.findViewById(R.id.history_list)).equals(Arrays.asList(words)));
    }

    @Test
    public void openedWordsListNewestFirstOrAlphabeticallyAndOpenAgain() throws Exception {
        MainActivity main = Device.startWithDictionary();
        Device.open(main, R.id.words_list, "apple");
        // Leaves a short gap between the two opens so that newest-first ordering can tell the two
        // entries apart.
        Thread.sleep(5);
        Device.open(main, R.id.words_list, "cat");
        Device.drawer(main, R.id.nav_view_history);
        // "cat" was opened last, so newest first puts it above "apple".
        shows(main, "cat", "apple");
        shadowOf(main).clickMenuItem(R.id.sort_history_by_alphabetical);
        shows(main, "apple", "cat");
        // Switching to search and back rebuilds the screen, and the alphabetical order must still
        // hold.
        Device.drawer(main, R.id.nav_view_search);
        Device.drawer(main, R.id.nav_view_history);
        shows(main, "apple", "cat");
        // A tap on the footer must start no activity and leave the rows as they were.
        Device.tapFooter(main.findViewById(R.id.history_list));
        assertNull(shadowOf(main).getNextStartedActivity());
        shows(main, "apple", "cat");
        OneWordActivity opened = Device.open(main, R.id.history_list, "cat");
        assertEquals("cat", ((TextView) opened.findViewById(R.id.ow_tv_Word)).getText().toString());
    }

    @Test
    public void theTrashClearsItRightAfterTheFirstRunDownload() throws Exception {
        // Enough space and a granted permission let the first-run download from the local server
        // go ahead, as in MainActivityTest.
        Device.storage(100000);
        Device.grantStorage();
        HttpServer server = Device.startServer();
        // the provider starts with the app, before the dictionary is there
        RuntimeEnvironment.getApplication().getContentResolver().getType(DictionaryProvider.historyUri);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waits only until the word list view exists, so the drawer is used once the app has
            // reached its main screen.
            Device.waitFor(() -> main.findViewById(R.id.words_list) != null);
            Device.drawer(main, R.id.nav_view_history);
            shadowOf(main).clickMenuItem(R.id.trash);
            shows(main);
            // Both the shown list and the provider's history table must be empty.
            assertEquals(0, Device.table(DictionaryProvider.historyUri, "_id").size());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            server.stop(0);
        }
    }
}
