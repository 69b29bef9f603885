/*
 * Covers the personal-words screen reached from the drawer. Words are added through the floating
 * button's dialog, and the list shows them newest first, or alphabetically after the sort item. A
 * row opens the word in OneWordActivity, and rows are removed through the long-press dialog and
 * through a context menu item. The second test checks that an empty word or definition keeps the
 * add dialog open and adds nothing. The shows helper waits until the rows and the list's child
 * views both match.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbetra.englishdictionarypremium.activity.MainActivity;
import com.ralbetra.englishdictionarypremium.activity.OneWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Personal words: drawer → PersonalWordsFragment. */
@RunWith(RobolectricTestRunner.class)
public class PersonalWordsTest {

    /**
     * Also requires as many child views as words, so the list on screen has caught up with its
     * data.
     */
    private static void shows(MainActivity main, String... words) {
        Device.waitFor(() -> main.findViewById(R.id.personal_words_list) != null
                && Device.rows(main.findViewById(R.id.personal_words_list)).equals(Arrays.asList(words))
                && ((ListView) main.findViewById(R.id.personal_words_list)).getChildCount() == words.length);
    }

    /**
     * Fills and confirms the dialog that the floating button opens, then pauses briefly so that
     * each added word is distinct in newest-first order.
     */
    private static void add(MainActivity main, String word, String definition) throws Exception {
        main.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_add_pers_word)).setText(word);
        ((EditText) dialog.findViewById(R.id.et_add_pers_definition)).setText(definition);
        dialog.findViewById(R.id.btn_pers_add_word_dialog_agree).performClick();
        Thread.sleep(5);
    }

    @Test
    public void addedWordsListSortedOpenAndAreDeleted() throws Exception {
        MainActivity main = Device.startWithDictionary();
        Device.drawer(main, R.id.nav_view_personal_words);
        add(main, "zebra", "зебра");
        add(main, "kite", "воздушный змей");
        add(main, "moon", "луна");
        // Added zebra, kite, moon, so newest first shows moon, kite, zebra.
        shows(main, "moon", "kite", "zebra");
        shadowOf(main).clickMenuItem(R.id.sort_personal_words_by_alphabetical);
        shows(main, "kite", "moon", "zebra");
        OneWordActivity opened = Device.open(main, R.id.personal_words_list, "moon");
        assertEquals("moon", ((TextView) opened.findViewById(R.id.ow_tv_Word)).getText().toString());

        ListView list = main.findViewById(R.id.personal_words_list);
        // A long press on the second row, "moon", opens the dialog whose delete button removes it.
        list.showContextMenuForChild(list.getChildAt(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pers_delete).performClick();
        shows(main, "kite", "zebra");
        main.openContextMenu(list);
        // Picks context-menu item 2 on the list, which leaves only "zebra".
        main.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(2));
        shows(main, "zebra");
    }

    @Test
    public void anEmptyFieldKeepsTheAddDialogOpen() throws Exception {
        MainActivity main = Device.startWithDictionary();
        Device.drawer(main, R.id.nav_view_personal_words);
        // An empty definition shows the empty-word toast, and the dialog stays open.
        add(main, "kite", "");
        assertEquals(main.getString(R.string.dialog_add_personal_word_empty_word), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // An empty word keeps the dialog open too, and neither attempt adds a row.
        add(main, "", "луна");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shows(main);
    }
}
