/*
 * Checks PhrasebookActivity: a drawer list of 24 sections, each loading its HTML text into a
 * WebView and setting the action-bar title from nav_drawer_phrasebook_items. Row p loads the
 * string phrasebook_text_(p+1), read back from the WebView shadow's last loadDataWithBaseURL call.
 * The zoom menu items move the text zoom by 10 from 100, and the link button opens the
 * phrasebook's site. The last test checks that zoom acts on the page shown after section changes
 * and recreation, and that it stays apart from a second activity.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.ralbetra.englishdictionarypremium.activity.PhrasebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhrasebookTest {

    /**
     * Clicks row section with no child view, using the position as the id, then idles the main
     * looper so that the page load it queues has run.
     */
    private static WebView pickSection(PhrasebookActivity activity, int section) {
        ((ListView) activity.findViewById(R.id.list_phrasebook_slidermenu)).performItemClick(null, section, section);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.tv_phrasebook_text);
    }

    /**
     * Finds the string named phrasebook_text_n; n starts at 1, one above the drawer row.
     */
    private static String phrasebookText(PhrasebookActivity activity, int n) {
        return activity.getString(activity.getResources().getIdentifier(
                "phrasebook_text_" + n, "string", activity.getPackageName()));
    }

    private static String html(WebView view) {
        // Only the HTML passed to the last loadDataWithBaseURL is compared.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void pickingASectionShowsItsTextAndTitleWithZoomAndLink() {
        PhrasebookActivity activity = Robolectric.buildActivity(PhrasebookActivity.class).setup().get();
        assertEquals(24, Device.rows(activity.findViewById(R.id.list_phrasebook_slidermenu)).size());
        // Before any pick, the first section's text is shown.
        assertEquals(phrasebookText(activity, 1), html(activity.findViewById(R.id.tv_phrasebook_text)));

        // Row 4 loads phrasebook_text_5 under the title "Numbers".
        WebView web = pickSection(activity, 4);
        assertEquals(phrasebookText(activity, 5), html(web));
        assertEquals("Numbers", activity.getSupportActionBar().getTitle());
        // From 100, one step up gives 110 and two steps down give 90.
        shadowOf(activity).clickMenuItem(R.id.inc_phrasebook_text_size);
        assertEquals(110, web.getSettings().getTextZoom());
        shadowOf(activity).clickMenuItem(R.id.dec_phrasebook_text_size);
        shadowOf(activity).clickMenuItem(R.id.dec_phrasebook_text_size);
        assertEquals(90, web.getSettings().getTextZoom());

        activity.findViewById(R.id.link_to_site).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // Only the action and the link's host are checked.
        assertEquals("wikitravel.org", site.getData().getHost());
    }

    /** Drawer row p shows phrasebook_text_(p+1) under the p-th section title. */
    @Test
    public void everySectionShowsItsOwnTextAndTitle() {
        PhrasebookActivity activity = Robolectric.buildActivity(PhrasebookActivity.class).setup().get();
        String[] titles = activity.getResources().getStringArray(R.array.nav_drawer_phrasebook_items);
        for (int section = 0; section < 24; section++) {
            assertEquals(phrasebookText(activity, section + 1), html(pickSection(activity, section)));
            assertEquals(titles[section], activity.getSupportActionBar().getTitle());
        }
    }

    /** Zoom reaches the page on screen, after a section change, after recreation, which keeps the section, and beside a second phrasebook. */
    @Test
    public void zoomActsOnThePageShownAfterSwitchingAndRecreation() {
        ActivityController<PhrasebookActivity> controller = Robolectric.buildActivity(PhrasebookActivity.class).setup();
        pickSection(controller.get(), 2);
        WebView web = pickSection(controller.get(), 6);
        shadowOf(controller.get()).clickMenuItem(R.id.inc_phrasebook_text_size);
        assertEquals(110, web.getSettings().getTextZoom());

        // Recreation keeps row 6, so phrasebook_text_7 is shown again, but the new WebView starts
        // at 100, and one step down gives 90.
        controller.recreate();
        web = controller.get().findViewById(R.id.tv_phrasebook_text);
        assertEquals(phrasebookText(controller.get(), 7), html(web));
        shadowOf(controller.get()).clickMenuItem(R.id.dec_phrasebook_text_size);
        assertEquals(90, web.getSettings().getTextZoom());

        // A second phrasebook starts at 100; a step on the first takes it from 90 to 80 and leaves
        // the second alone.
        PhrasebookActivity second = Robolectric.buildActivity(PhrasebookActivity.class).setup().get();
        shadowOf(controller.get()).clickMenuItem(R.id.dec_phrasebook_text_size);
        assertEquals(80, web.getSettings().getTextZoom());
        assertEquals(100, ((WebView) second.findViewById(R.id.tv_phrasebook_text)).getSettings().getTextZoom());
    }
}
