/*
 * Runs each start-up path of MainActivity under Robolectric, with device conditions set through
 * Device before the activity is built. With the dictionary already installed, the seven sample
 * words are listed in alphabetical order. On a first run with space and storage permission, the
 * dictionary is downloaded from a local server and then listed. A download with no server, no
 * active network, too little storage or a refused permission each show their own toast and close
 * the activity. Only the first-run test starts a server, and it stops the server in finally.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.ralbetra.englishdictionarypremium.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The two free-space amounts given to Device.storage: ENOUGH lets start-up go on, and
     * TOO_LITTLE leads to the memory_not_enough toast.
     */
    private static final int ENOUGH = 100000, TOO_LITTLE = 1000;

    /**
     * Waits for more than one row, not just for the view, so the list has been filled before its
     * rows are read.
     */
    private static ListView wordList(MainActivity activity) {
        Device.waitFor(() -> activity.findViewById(R.id.words_list) != null
                && ((ListView) activity.findViewById(R.id.words_list)).getCount() > 1);
        return activity.findViewById(R.id.words_list);
    }

    @Test
    public void listsTheSampleWordsWhenTheDictionaryIsInPlace() throws Exception {
        Device.storage(ENOUGH);
        Device.installDictionary();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Expected in alphabetical order, the order in which the installed dictionary lists them.
        assertEquals(Arrays.asList("apple", "book", "cat", "fruit", "house", "run", "water"),
                Device.rows(wordList(activity)));
    }

    @Test
    public void firstRunDownloadsTheDictionaryThenListsIt() throws Exception {
        Device.storage(ENOUGH);
        Device.grantStorage();
        HttpServer server = Device.startServer();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(Device.rows(wordList(activity)).contains("apple"));
            // The downloaded file must be at least MainActivity.expectedFileSize bytes long.
            assertTrue(Device.dictionaryFile().length() >= MainActivity.expectedFileSize);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aFailedDownloadSaysSoAndCloses() {
        // No server is started here, so the first-run download fails and the test waits for the
        // activity to finish.
        Device.storage(ENOUGH);
        Device.grantStorage();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.checkedInternet), ShadowToast.getTextOfLatestToast());
        // The failure path closes the activity before any fragment is put into frame_container.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container));
    }

    @Test
    public void withoutNetworkItSaysSoAndCloses() {
        Device.storage(ENOUGH);
        // Marks the default network inactive, so start-up finds no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // showedToast matches any toast shown, not only the latest one.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.internet_not_available)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTooLittleStorageItSaysSoAndCloses() {
        Device.storage(TOO_LITTLE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.memory_not_enough), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedStoragePermissionStopsTheDownload() {
        Device.storage(ENOUGH);
        // Without grantStorage the activity asks for the storage permission as it starts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Replays the system's answer by hand, a denial under request code 1.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.memory_permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
