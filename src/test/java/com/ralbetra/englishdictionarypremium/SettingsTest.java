/*
 * Checks, under Robolectric, that choices made on the Settings screen land in the default shared
 * preferences and that the search screen then reads them back. The test opens Settings from the
 * drawer, confirms the order of the ten preference keys, toggles and picks list entries by row
 * index, then switches to search and checks the background color, the row text size and whole-word
 * filtering. Rows are tapped by position, so the key order asserted first is what keeps those
 * indices meaningful.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbetra.englishdictionarypremium.activity.MainActivity;
import com.ralbetra.englishdictionarypremium.fragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Waits until the list reports one item more than the expected word rows, because
     * ListView.getCount also counts the footer view this list carries; a rows value of 0 waits for
     * a count of 1.
     */
    private static ListView wordList(MainActivity activity, int rows) {
        ListView list = activity.findViewById(R.id.words_list);
        Device.waitFor(() -> list.getCount() == rows + 1);
        return list;
    }

    /** Row {@code row} of the Settings screen, then entry {@code entry} of the dialog it opens. */
    private static void choose(ListView settings, int row, int entry) {
        // The tapped row must open an AlertDialog, since the next line takes the latest dialog and
        // casts it.
        Device.tap(settings, row);
        Device.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), entry);
    }

    @Test
    public void theSettingsScreenStoresWhatTheWordListReads() throws Exception {
        MainActivity activity = Device.startWithDictionary();
        SettingsFragment settings = (SettingsFragment) Device.drawer(activity, R.id.nav_view_settings);
        PreferenceScreen screen = settings.getPreferenceScreen();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            keys.add(screen.getPreference(i).getKey());
        }
        // The taps below rely on this order: row 3 is match_words_search, row 6 the keyboard color
        // list, row 7 the text size list and row 9 the widget list.
        assertEquals(Arrays.asList("translate_word_service", "clear_edittext_search", "put_diacritic_search",
                "match_words_search", "off_vibration", "change_kbd", "keyboard_color_list_preference",
                "text_list_preference", "db_list_preference", "widget_list_preference"), keys);

        ListView rows = settings.getView().findViewById(android.R.id.list);
        // Row 3 is a check box, so one tap turns whole-word matching on, as the getBoolean check
        // below confirms.
        Device.tap(rows, 3);
        choose(rows, 6, 0);
        choose(rows, 7, 3);
        choose(rows, 9, 2);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(prefs.getBoolean("match_words_search", false));
        // List entries are stored as strings: entry 0 of the color list gives "1", entry 3 of the
        // text list "24", entry 2 of the widget list "3".
        assertEquals("1", prefs.getString("keyboard_color_list_preference", null));
        assertEquals("24", prefs.getString("text_list_preference", null));
        assertEquals("3", prefs.getString("widget_list_preference", null));

        Device.drawer(activity, R.id.nav_view_search);
        assertEquals(0xFFBBDEFB,
                ((ColorDrawable) activity.findViewById(R.id.wordsListRelativeLayout).getBackground()).getColor());
        EditText filter = activity.findViewById(R.id.filterWords);
        filter.setText("apple");
        ListView list = wordList(activity, 1);
        assertEquals(Collections.singletonList("apple"), Device.rows(list));
        TextView word = list.getAdapter().getView(0, null, list).findViewById(R.id.word);
        // The stored "24" is a size in sp, so the pixel size is 24 times scaledDensity; at a
        // scaledDensity of 1.0 that is 24 px.
        assertEquals(24 * activity.getResources().getDisplayMetrics().scaledDensity, word.getTextSize(), 0.01);
        filter.setText("app");
        // With match_words_search on, "app" no longer matches "apple", so only the footer remains.
        assertEquals(Collections.emptyList(), Device.rows(wordList(activity, 0)));
    }
}
