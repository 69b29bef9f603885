/*
 * Tests the service that watches the clipboard and shows the dictionary entry of a copied word as
 * a notification. The main looper is advanced by hand, so each copy is followed by just enough
 * idle time for one poll to see it. The first test turns the service on and off from the Settings
 * row; the other two set the preference directly and start the service themselves.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.ralbetra.englishdictionarypremium.activity.MainActivity;
import com.ralbetra.englishdictionarypremium.system.TranslateWordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TranslateWordServiceTest {

    /** Copies the text and lets one 3-second poll of the service pass. */
    private static void copy(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", text));
        // Three seconds of looper time is one poll period, so the service gets one chance to read
        // the new clip before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static List<Notification> notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    @Test
    public void theSettingStartsTheServiceWhichShowsCopiedWordsUntilTurnedOff() throws Exception {
        MainActivity activity = Device.startWithDictionary();
        Application app = activity.getApplication();
        ListView settings = Device.drawer(activity, R.id.nav_view_settings).getView().findViewById(android.R.id.list);
        // Row 0 is translate_word_service; turning it on makes the app request a service start,
        // which Robolectric records rather than runs.
        Device.tap(settings, 0);
        Intent started = shadowOf(app).getNextStartedService();
        // Resolving the recorded intent checks that the manifest declares the service it names.
        assertNotNull(app.getPackageManager().resolveService(started, 0));
        // The recorded start is replayed by hand so the service is created and begins polling.
        ServiceController<TranslateWordService> service =
                Robolectric.buildService(TranslateWordService.class, started).create().startCommand(0, 1);

        copy(app, "apple");
        Notification shown = notifications(app).get(0);
        assertEquals("apple", shown.extras.getString(Notification.EXTRA_TITLE));
        // The notification body is the numbered dictionary entry for the word, here beginning with
        // its first sense.
        assertTrue(shown.extras.getString(Notification.EXTRA_TEXT).startsWith("1. яблоко; fruit of the apple tree"));

        // Tapping the same row again turns the setting off and asks to stop the same component.
        Device.tap(settings, 0);
        assertEquals(started.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
        // Destroying the controller ends the poll, so copying "water" leaves the "apple"
        // notification as the newest one.
        service.destroy();
        copy(app, "water");
        assertEquals("apple", notifications(app).get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aWordTheDictionaryLacksIsToldOnceAndNotNotified() throws Exception {
        Application app = Device.startWithDictionary().getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("translate_word_service", true).commit();
        Robolectric.buildService(TranslateWordService.class).create().startCommand(0, 1);
        copy(app, "zebra");
        // A word absent from the dictionary gives the find_word_missing toast and no notification.
        assertEquals(app.getString(R.string.find_word_missing), ShadowToast.getTextOfLatestToast());
        assertEquals(0, notifications(app).size());
        // Two more polls pass with "zebra" still on the clipboard, yet the toast count stays at 1,
        // so an unchanged clip is reported only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("zebra", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void aSecondStartKeepsOnePollThatEndsWithTheService() throws Exception {
        Application app = Device.startWithDictionary().getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("translate_word_service", true).commit();
        // Two start commands followed by destroy must leave no poll behind: copying "apple"
        // afterwards yields zero notifications.
        Robolectric.buildService(TranslateWordService.class).create().startCommand(0, 1).startCommand(0, 2).destroy();
        copy(app, "apple");
        assertEquals(0, notifications(app).size());
    }
}
