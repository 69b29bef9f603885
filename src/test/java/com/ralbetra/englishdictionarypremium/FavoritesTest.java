/*
 * Drives the favourites flow by marking three words as favourites from their word screens. It then
 * checks the favourites list's default and alphabetical order and that tapping the footer opens
 * nothing. It also checks that a row opens its word, and that deleting from the context menu
 * clears the marks kept in the dictionary and history tables.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.Window;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbetra.englishdictionarypremium.activity.MainActivity;
import com.ralbetra.englishdictionarypremium.activity.OneWordActivity;
import com.ralbetra.englishdictionarypremium.system.DictionaryProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Favourites: drawer → FavoritesFragment. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Waits until the adapter's rows match in order and the list has laid out more children than
     * rows, footer included. Later steps tap laid-out children rather than views built from the
     * adapter.
     */
    private static void shows(MainActivity main, String... words) {
        Device.waitFor(() -> main.findViewById(R.id.favorites_list) != null
                && Device.rows(main.findViewById(R.id.favorites_list)).equals(Arrays.asList(words))
                && ((ListView) main.findViewById(R.id.favorites_list)).getChildCount() > words.length);
    }

    @Test
    public void favouriteWordsListSortedOpenAndAreDeletedWithTheirMarks() throws Exception {
        MainActivity main = Device.startWithDictionary();
        for (String word : new String[]{"apple", "cat", "run"}) {
            OneWordActivity opened = Device.open(main, R.id.words_list, word);
            ((CheckBox) opened.findViewById(R.id.checkBoxFavorites)).setChecked(true);
            // The pause keeps the three markings apart in time. The default order asserted below
            // is the reverse of the marking order.
            Thread.sleep(5);
        }
        Device.drawer(main, R.id.nav_view_favorites);
        shows(main, "run", "cat", "apple");
        shadowOf(main).clickMenuItem(R.id.sort_favorites_by_alphabetical);
        shows(main, "apple", "cat", "run");
        Device.tapFooter(main.findViewById(R.id.favorites_list));
        assertNull(shadowOf(main).getNextStartedActivity());
        shows(main, "apple", "cat", "run");
        OneWordActivity opened = Device.open(main, R.id.favorites_list, "run");
        assertEquals("run", ((TextView) opened.findViewById(R.id.ow_tv_Word)).getText().toString());

        ListView list = main.findViewById(R.id.favorites_list);
        // In alphabetical order child 1 is cat, so the dialog's delete button removes cat.
        list.showContextMenuForChild(list.getChildAt(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_fav_delete).performClick();
        shows(main, "apple", "run");
        // Dictionary rows are read in _id order, so indexes 0, 2 and 5 are _ids 1, 3 and 6, the
        // ids the history table shows. Only the middle one, cat's, turns false in both tables.
        List<String> marks = Device.table(DictionaryProvider.dictionaryUri, "check_state");
        assertEquals("[check_state=true, check_state=false, check_state=true]",
                Arrays.asList(marks.get(0), marks.get(2), marks.get(5)).toString());
        assertEquals("[_id=1 history_check_state=true, _id=3 history_check_state=false, _id=6 history_check_state=true]",
                Device.table(DictionaryProvider.historyUri, "_id", "history_check_state").toString());

        main.openContextMenu(list);
        main.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(2));
        shows(main, "run");
        // Only run stays, under _id 6, the same id its rows carry in the other tables.
        assertEquals("[_id=6 word=run]", Device.table(DictionaryProvider.favoritesUri, "_id", "word").toString());
    }
}
