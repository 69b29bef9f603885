/*
 * Tests the search screen: the word list under the filter, its sort modes and whole-word setting,
 * the sort dialog, voice input, the clear icon, clearing on resume and the rate dialog. Each test
 * starts from a fresh MainActivity with the dictionary installed and waits until all seven words
 * are listed. Changing the filter text is what starts a search, so the helper that searches stores
 * the sort mode and the match setting before it types.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ralbetra.dictionarylibrary.util.SettingsStore;
import com.ralbetra.englishdictionarypremium.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search: the first screen, WordsListFragment in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WordsListTest {
    /**
     * Kept so tests can drive the activity through pause, stop, restart and resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private EditText filter;

    @Before
    public void start() throws Exception {
        Device.storage(100000);
        Device.installDictionary();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        filter = activity.findViewById(R.id.filterWords);
        // Each test begins only once the full, unfiltered list of seven words is showing.
        shows("apple", "book", "cat", "fruit", "house", "run", "water");
    }

    private void shows(String... words) {
        ListView list = activity.findViewById(R.id.words_list);
        List<String> expected = Arrays.asList(words);
        // Waits until the rows equal the expected words in order; called with no arguments it
        // waits for an empty list.
        Device.waitFor(() -> Device.rows(list).equals(expected));
    }

    private void search(String text, int sortMode, boolean matchWords) {
        // Both settings are written before the text changes, because setting the text triggers the
        // search that reads them.
        SettingsStore.setSearchSortMethod(activity, sortMode);
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("match_words_search", matchWords).commit();
        filter.setText(text);
    }

    @Test
    public void typingFiltersTheList() {
        filter.setText("ap");
        shows("apple");
        // Tapping the footer with "ap" typed starts no activity and leaves the list unchanged.
        Device.tapFooter(activity.findViewById(R.id.words_list));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shows("apple");
        // A filter of only spaces counts as empty and brings back all seven words.
        filter.setText("  ");
        shows("apple", "book", "cat", "fruit", "house", "run", "water");
    }

    @Test
    public void theStoredSortModeAndWholeWordMatchingChooseTheRows() {
        // Traced results: mode 1 with "e" lists apple and house but not water, mode 0 with "oo"
        // lists nothing though book contains "oo", and mode 2 finds book; with whole words on,
        // mode 2 drops "ca" yet keeps the exact "cat".
        search("e", 1, false);
        shows("apple", "house");
        search("oo", 0, false);
        shows();
        search("oo", 2, false);
        shows("book");
        search("ca", 2, true);
        shows();
        search("cat", 2, true);
        shows("cat");
    }

    @Test
    public void theSortDialogStoresTheChoiceForTheNextSearch() {
        shadowOf(activity).clickMenuItem(R.id.search_sort);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog opens on the stored mode, 0 here; choosing 1 and pressing the positive button
        // stores it, and "e" then gives the same rows as mode 1 in the test above.
        assertEquals(0, dialog.getSelectedIndex());
        dialog.setSelectedIndex(1);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, SettingsStore.getSearchSortMethod(activity));
        filter.setText("e");
        shows("apple", "house");
    }

    @Test
    public void aVoiceResultFillsTheFilter() {
        activity.findViewById(R.id.btnVoiceSearch).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        // The recognizer returns candidates best first; only the first, "cat", goes into the
        // filter.
        ArrayList<String> results = new ArrayList<>(Arrays.asList("cat", "cut"));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        assertEquals("cat", filter.getText().toString());
        shows("cat");
    }

    @Test
    public void theClearIconAndTheClearOnResumeSettingEmptyTheFilter() {
        filter.setText("cat");
        // An ACTION_UP one pixel inside the right edge lands on the clear icon at the end of the
        // field, which empties it.
        int x = filter.getRight() - 1;
        filter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals("", filter.getText().toString());

        filter.setText("cat");
        // By default a pause and resume keep the typed text; once clear_edittext_search is true
        // the resume empties it.
        controller.pause().resume();
        assertEquals("cat", filter.getText().toString());
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("clear_edittext_search", true).commit();
        controller.pause().resume();
        assertEquals("", filter.getText().toString());
    }

    @Test
    public void theRateDialogShowsOnceAfterAThousandPauses() {
        // With the counter preset to 998, the next pause cycle leaves the latest dialog unchanged
        // and the one after it brings up the rate dialog.
        activity.getSharedPreferences("rate_app_inc", Context.MODE_PRIVATE).edit()
                .putInt("rate_app_inc", 998).commit();
        Dialog before = ShadowDialog.getLatestDialog();
        controller.pause().stop().restart().resume();
        assertSame(before, ShadowDialog.getLatestDialog());
        controller.pause().stop().restart();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotSame(before, rate);
        // Choosing disagree keeps it away: a further full cycle leaves the same dialog as the
        // latest.
        rate.findViewById(R.id.btn_rate_disagree).performClick();
        controller.resume().pause().stop().restart();
        assertSame(rate, ShadowDialog.getLatestDialog());
    }
}
