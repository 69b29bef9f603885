/*
 * Tests GrammarActivity and the GrammarTextActivity it starts. Picking one of the thirteen drawer
 * sections fills the topic list and sets the action bar title. Tapping a topic starts
 * GrammarTextActivity, whose WebView HTML must equal the string resource grammar_text_N, with N
 * counting on from section to section. Text zoom, the site link, the list footer and recreation
 * are checked as well.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.ralbetra.englishdictionarypremium.activity.GrammarActivity;
import com.ralbetra.englishdictionarypremium.activity.GrammarTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GrammarTest {
    /**
     * Topic count of each drawer section, in drawer order. They add up to 70, the number of
     * grammar texts checked.
     */
    private static final int[] SIZES = {6, 8, 3, 6, 6, 7, 5, 5, 5, 11, 5, 1, 2};

    /**
     * The click passes a null view and an id equal to the position. Idling lets the section's
     * topic list be shown before it is looked up.
     */
    private static ListView pickSection(GrammarActivity activity, int section) {
        ((ListView) activity.findViewById(R.id.list_grammar_slidermenu)).performItemClick(null, section, section);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.first_drawer_list_view);
    }

    /** Taps a topic row and opens the text screen the tap asks for; returns the HTML it loads. */
    private static String openTopic(GrammarActivity activity, ListView topics, int position) {
        topics.performItemClick(null, position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrammarTextActivity.class.getName(), intent.getComponent().getClassName());
        GrammarTextActivity text = Robolectric.buildActivity(GrammarTextActivity.class, intent).setup().get();
        return html(text.findViewById(R.id.tv_grammar_text));
    }

    /**
     * Returns the data of the last loadDataWithBaseURL call Robolectric recorded, or null if the
     * WebView never loaded any.
     */
    private static String html(WebView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Looks the resource up by name, so a missing N makes getString throw
     * Resources.NotFoundException.
     */
    private static String grammarText(GrammarActivity activity, int n) {
        return activity.getString(activity.getResources().getIdentifier(
                "grammar_text_" + n, "string", activity.getPackageName()));
    }

    @Test
    public void pickingASectionAndATopicShowsItsTextWithZoomAndLink() {
        GrammarActivity activity = Robolectric.buildActivity(GrammarActivity.class).setup().get();
        ListView drawer = activity.findViewById(R.id.list_grammar_slidermenu);
        assertEquals(13, Device.rows(drawer).size());
        // The first TextView of each drawer row holds its number, so the thirteenth row reads
        // "13.".
        assertEquals("13.", Device.rows(drawer).get(12));

        ListView topics = pickSection(activity, 1);
        assertEquals("Pronouns", activity.getSupportActionBar().getTitle());
        assertEquals(8, Device.rows(topics).size());
        topics.performItemClick(null, 3, 3);
        GrammarTextActivity text = Robolectric.buildActivity(GrammarTextActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView web = text.findViewById(R.id.tv_grammar_text);
        // Section 0 has 6 topics, so section 1 starts at text 7 and its topic 3 is text 10.
        assertEquals(grammarText(activity, 10), html(web));

        // One increase gives 110 and two decreases give 90, so each step moves the zoom by 10 from
        // 100.
        shadowOf(text).clickMenuItem(R.id.inc_grammar_text_size);
        assertEquals(110, web.getSettings().getTextZoom());
        shadowOf(text).clickMenuItem(R.id.dec_grammar_text_size);
        shadowOf(text).clickMenuItem(R.id.dec_grammar_text_size);
        assertEquals(90, web.getSettings().getTextZoom());

        text.findViewById(R.id.link_to_site).performClick();
        Intent site = shadowOf(text).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("en.wikipedia.org", site.getData().getHost());
    }

    /** Every section's topics open grammar_text_N, N counting on across sections; the footer opens nothing. */
    @Test
    public void topicsOpenTheRunningCountOfTextsAcrossSections() {
        GrammarActivity activity = Robolectric.buildActivity(GrammarActivity.class).setup().get();
        int n = 0;
        for (int section = 0; section < SIZES.length; section++) {
            ListView topics = pickSection(activity, section);
            assertEquals(activity.getResources().getStringArray(R.array.nav_drawer_grammar_items)[section],
                    activity.getSupportActionBar().getTitle());
            assertEquals("section " + (section + 1), SIZES[section], Device.rows(topics).size());
            for (int position = 0; position < SIZES[section]; position++) {
                // n is incremented before the lookup, so section 0 topic 0 expects text 1 and the
                // last topic of section 12 expects text 70.
                assertEquals("section " + (section + 1) + " topic " + position,
                        grammarText(activity, ++n), openTopic(activity, topics, position));
            }
        }
        assertEquals(70, n);
        // Section 11 has a single topic. The footer under it starts nothing and adds no row.
        ListView last = pickSection(activity, 11);
        Device.tapFooter(last);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, Device.rows(last).size());
    }

    @Test
    public void recreationKeepsTheSectionShown() {
        ActivityController<GrammarActivity> controller = Robolectric.buildActivity(GrammarActivity.class).setup();
        pickSection(controller.get(), 2);
        controller.recreate();
        ListView topics = controller.get().findViewById(R.id.first_drawer_list_view);
        assertEquals(3, Device.rows(topics).size());
        // Sections 0 and 1 hold 6 + 8 = 14 texts, so after recreation section 2's first topic
        // still opens text 15.
        assertEquals(grammarText(controller.get(), 15), openTopic(controller.get(), topics, 0));
    }
}
