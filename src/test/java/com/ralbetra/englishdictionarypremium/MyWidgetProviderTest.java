/*
 * Creates home-screen widgets of MyWidgetProvider through Robolectric's ShadowAppWidgetManager,
 * with the Host shadow filling in the update overload that the provider calls. The
 * widget_list_preference value picks the source list: "1" gives a dictionary word, "2" a history
 * word and "3" a favourite word, inserted through DictionaryProvider. The tests compare the shown
 * word and definition with the stored rows, with spacing normalised. They check that the random
 * button draws another word once the main looper is idle, and that a rebuilt view keeps the word
 * and working buttons. They also check that the search button starts MainActivity.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ralbetra.englishdictionarypremium.activity.MainActivity;
import com.ralbetra.englishdictionarypremium.system.DictionaryProvider;
import com.ralbetra.englishdictionarypremium.widget.MyWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Registers Host, so every AppWidgetManager in these tests uses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyWidgetProviderTest.Host.class)
public class MyWidgetProviderTest {

    /** Robolectric lacks updateAppWidget(ComponentName, ...); the system gives it to each widget of the provider. */
    @Implements(AppWidgetManager.class)
    public static class Host extends ShadowAppWidgetManager {
        /**
         * Forwards a provider-wide update to the per-id overload, using all ids that the shadow
         * knows for that provider.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /**
     * Commits the list choice before the widget is created, so the update that runs on creation
     * already sees it; returns the new widget id.
     */
    private static int widget(Context context, String list) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("widget_list_preference", list).commit();
        return shadowOf(AppWidgetManager.getInstance(context)).createWidget(MyWidgetProvider.class, R.layout.widget_layout);
    }

    /**
     * Inserts one row with word and definition columns into the given list table.
     */
    private static void put(ContentResolver resolver, Uri list, String word, String definition) {
        ContentValues row = new ContentValues();
        row.put("word", word);
        row.put("definition", definition);
        resolver.insert(list, row);
    }

    @Test
    public void anUpdateShowsAFormattedDictionaryWordAndSearchOpensTheApp() throws Exception {
        MainActivity activity = Device.startWithDictionary();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity));
        int id = widget(activity, "1");
        // Rebuilds the widget view from its last RemoteViews, so the view is read as the provider
        // left it.
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        View view = widgets.getViewFor(id);
        // Looks up the word the widget shows, so the test does not depend on which dictionary word
        // was picked.
        Cursor row = activity.getContentResolver().query(DictionaryProvider.dictionaryUri, null, "word = ?",
                new String[]{text(view, R.id.tv_widget_word)}, null);
        assertTrue(row.moveToFirst());
        // The widget's definition is formatted, so no-break spaces become spaces and whitespace
        // runs collapse before comparing it with the raw definition.
        assertEquals(row.getString(row.getColumnIndex("definition")),
                text(view, R.id.tv_widget_definition).replace('\u00A0', ' ').trim().replaceAll("\\s+", " "));
        row.close();

        view.findViewById(R.id.btn_widget_search).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenListGivesTheWordAndTheRandomButtonDrawsAnother() throws Exception {
        MainActivity activity = Device.startWithDictionary();
        ContentResolver resolver = activity.getContentResolver();
        // The trailing space in "cat " and "house " is kept; the widget must show the word exactly
        // as stored.
        put(resolver, DictionaryProvider.historyUri, "cat ", "кошка, кот");
        put(resolver, DictionaryProvider.favoritesUri, "house ", "1) дом 2) палата");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity));
        assertEquals("cat ", text(widgets.getViewFor(widget(activity, "2")), R.id.tv_widget_word));
        int id = widget(activity, "3");
        View favourites = widgets.getViewFor(id);
        assertEquals("house ", text(favourites, R.id.tv_widget_word));
        // "1) дом 2) палата" is shown with each numbered sense on its own line; each line break
        // with its surrounding spaces becomes "|" for the comparison.
        assertEquals("1) дом|2) палата",
                text(favourites, R.id.tv_widget_definition).replace('\u00A0', ' ').trim().replaceAll(" *\n *", "|"));

        // Leaves "run " as the only favourite, so the random draw has just one possible result.
        resolver.delete(DictionaryProvider.favoritesUri, null, null);
        put(resolver, DictionaryProvider.favoritesUri, "run ", "бег");
        favourites.findViewById(R.id.btn_widget_random_word).performClick();
        // Runs the work that the click queued on the main looper before the widget view is read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        favourites = widgets.getViewFor(id);
        assertEquals("run ", text(favourites, R.id.tv_widget_word));
        // The loading label must be empty once the new word is shown.
        assertEquals("", text(favourites, R.id.tv_widget_loading_word));

        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        favourites = widgets.getViewFor(id);
        assertEquals("run ", text(favourites, R.id.tv_widget_word));
        // performClick returns true only when a click handler is attached, so the rebuilt random
        // button must still have one.
        assertTrue(favourites.findViewById(R.id.btn_widget_random_word).performClick());
        favourites.findViewById(R.id.btn_widget_search).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
