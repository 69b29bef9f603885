/*
 * Checks the single-word screen, opened on "apple" from the word list before each test. The tests
 * cover the definition text with its colour spans and the history row that opening adds. They
 * cover tapping words inside a definition, which either opens the find-word panel or shows a
 * missing-word toast. They check that both favourite checkboxes keep the favourites table, the
 * dictionary's check_state and history's history_check_state in step. They also cover the share
 * and copy menu items and speech through the speak buttons and the text-selection menu. The tap
 * helper stands in for a touch by calling the clickable span under a word.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralbetra.englishdictionarypremium.activity.OneWordActivity;
import com.ralbetra.englishdictionarypremium.system.DictionaryProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;


/** Opening a word from the word list: OneWordActivity. */
@RunWith(RobolectricTestRunner.class)
public class OneWordActivityTest {
    /**
     * activity and definition are set anew in openApple before each test.
     */
    private OneWordActivity activity;
    private TextView definition;

    @Before
    public void openApple() throws Exception {
        activity = Device.open(Device.startWithDictionary(), R.id.words_list, "apple");
        definition = activity.findViewById(R.id.ow_tv_Definition);
    }

    /**
     * Clicks the first clickable span that covers the first character of the word's first
     * occurrence; if no span covers it, indexing [0] throws.
     */
    private void tap(TextView view, String word) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(word);
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(view);
    }

    @Test
    public void showsTheWordWithItsFormattedDefinitionAndRecordsIt() {
        assertEquals("apple", ((TextView) activity.findViewById(R.id.ow_tv_Word)).getText().toString());
        Spanned text = (Spanned) definition.getText();
        // The definition is split into numbered senses with indented lines; the trim drops outer
        // blank space.
        assertEquals("1. яблоко;\n      fruit of the apple tree\n\n2. яблоня\n     ~ of discord яблоко раздора",
                text.toString().trim());
        int green = activity.getResources().getColor(R.color.text_color_green);
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly two colour spans, and the first one uses the green text colour.
        assertEquals(2, colours.length);
        assertEquals(green, colours[0].getForegroundColor());
        // Opening the word added one history row, with id 1 and word "apple".
        assertEquals("[_id=1 word=apple]", Device.table(DictionaryProvider.historyUri, "_id", "word").toString());
    }

    @Test
    public void tappingADefinitionWordOpensItsPanelOrSaysItIsMissing() {
        View panel = activity.findViewById(R.id.ow_ll_find_word_layout);
        // "tree" has no dictionary entry, so a toast appears and the panel stays invisible.
        tap(definition, "tree");
        assertEquals(activity.getString(R.string.find_word_missing), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, panel.getVisibility());
        tap(definition, "fruit");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("fruit", ((TextView) activity.findViewById(R.id.ow_tv_find_word)).getText().toString());
        TextView found = activity.findViewById(R.id.ow_tv_find_definition);
        String shown = found.getText().toString();
        assertTrue(shown.contains("фрукт, плод"));
        // Tapping the word already shown must leave the panel's text as it was.
        tap(definition, "fruit");
        assertEquals(shown, found.getText().toString());
        // Words in the panel's own definition are tappable too; "labour" is missing as well.
        tap(found, "labour");
        assertEquals(activity.getString(R.string.find_word_missing), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_close_find_word).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void theFavouriteBoxesMarkAndUnmarkTheWordInEveryTable() {
        CheckBox box = activity.findViewById(R.id.checkBoxFavorites);
        // Checking the box writes to three tables at once: favourites gains the row, and the flags
        // in the dictionary and history turn true; unchecking undoes all three.
        box.setChecked(true);
        assertEquals("[_id=1 word=apple]", Device.table(DictionaryProvider.favoritesUri, "_id", "word").toString());
        assertEquals("check_state=true", Device.table(DictionaryProvider.dictionaryUri, "check_state").get(0));
        assertEquals("[history_check_state=true]", Device.table(DictionaryProvider.historyUri, "history_check_state").toString());
        box.setChecked(false);
        assertEquals("[]", Device.table(DictionaryProvider.favoritesUri, "_id").toString());
        assertEquals("check_state=false", Device.table(DictionaryProvider.dictionaryUri, "check_state").get(0));
        assertEquals("[history_check_state=false]", Device.table(DictionaryProvider.historyUri, "history_check_state").toString());

        // Adds a second, already marked "fruit " row with its own definition before the panel
        // opens "fruit".
        ContentValues second = new ContentValues();
        second.put("word", "fruit ");
        second.put("accent_word", "fruit");
        second.put("definition", "плодоносить");
        second.put("check_state", "true");
        activity.getContentResolver().insert(DictionaryProvider.dictionaryUri, second);
        tap(definition, "fruit");
        ((CheckBox) activity.findViewById(R.id.checkBoxFavoritesFindWord)).setChecked(true);
        // Favourites gets the sample "fruit" row, dictionary id 4, and its dictionary check_state
        // turns true.
        assertEquals("[_id=4 word=fruit]", Device.table(DictionaryProvider.favoritesUri, "_id", "word").toString());
        assertEquals("check_state=true", Device.table(DictionaryProvider.dictionaryUri, "check_state").get(3));
    }

    @Test
    public void theMenuSharesTheTextAndCopiesTheWord() {
        tap(definition, "fruit");
        // The share item starts a chooser whose EXTRA_INTENT carries the definition text.
        shadowOf(activity).clickMenuItem(R.id.shareOneWord);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(definition.getText().toString(), share.getStringExtra(Intent.EXTRA_TEXT));
        // Copy puts the opened word on the clipboard, not the word shown in the panel.
        shadowOf(activity).clickMenuItem(R.id.copyWordToClipboard);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("apple", clipboard.getText().toString());
    }

    @Test
    public void theSpeakButtonsAndTheSelectionMenuSpeak() {
        // Takes the TextToSpeech instance that the opened activity created.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        activity.findViewById(R.id.btnSpeak).performClick();
        assertEquals("apple", tts.getLastSpokenText());
        tap(definition, "fruit");
        // The panel's speak button speaks the panel word.
        activity.findViewById(R.id.btnSpeakFindWord).performClick();
        assertEquals("fruit", tts.getLastSpokenText());

        ActionMode.Callback menu = definition.getCustomSelectionActionModeCallback();
        // Share from the selection menu with nothing selected shows the share toast.
        menu.onActionItemClicked(new Mode(), new RoboMenuItem(android.R.id.shareText));
        assertEquals(activity.getString(R.string.context_menu_ow_share_toast), ShadowToast.getTextOfLatestToast());
        // Focus comes before the selection, and then the first-speech item speaks only the
        // selected "discord".
        definition.requestFocus();
        int at = definition.getText().toString().indexOf("discord");
        Selection.setSelection((Spannable) definition.getText(), at, at + "discord".length());
        menu.onActionItemClicked(new Mode(), new RoboMenuItem(R.id.pronunciateTextFirst));
        assertEquals("discord", tts.getLastSpokenText());

        // A second activity built from the same intent is taken only through resume and tapped at
        // once; it must still speak the word through its own, newest TextToSpeech instance.
        OneWordActivity early = Robolectric.buildActivity(OneWordActivity.class, activity.getIntent()).create().start().resume().get();
        early.findViewById(R.id.btnSpeak).performClick();
        assertEquals("apple", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    /** The action mode of a text selection, as the selection menu gets it. */
    private static class Mode extends ActionMode {
        /**
         * Each member does nothing or returns null; the tests only pass a Mode to
         * onActionItemClicked.
         */
        public void setTitle(CharSequence title) { }
        public void setTitle(int resId) { }
        public void setSubtitle(CharSequence subtitle) { }
        public void setSubtitle(int resId) { }
        public void setCustomView(View view) { }
        public void invalidate() { }
        public void finish() { }
        public Menu getMenu() { return null; }
        public CharSequence getTitle() { return null; }
        public CharSequence getSubtitle() { return null; }
        public View getCustomView() { return null; }
        public MenuInflater getMenuInflater() { return null; }
    }
}
