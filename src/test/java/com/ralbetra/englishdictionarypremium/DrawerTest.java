/*
 * Checks MainActivity's navigation drawer and its back button under Robolectric. Each test starts
 * MainActivity with the sample dictionary and picks drawer items through Device.drawer. It then
 * reads either the fragment shown or the next Intent the activity's shadow recorded. Native
 * graphics mode makes views paint real pixels, which filled reads to tell which indicator circle
 * is drawn.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.englishdictionarypremium.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerTest {

    /**
     * getNextStartedActivity hands out each recorded Intent once and returns null when none was
     * started, which the final mail check relies on.
     */
    private static Intent opened(MainActivity activity, int item) {
        Device.drawer(activity, item);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether the indicator's circle for {@code page} is the filled one. */
    private static boolean filled(View indicator, int page) {
        // Assumes four circles centred as a group with centres 12dp apart, and samples the middle
        // pixel of each; any non-transparent pixel counts as filled. For example, at density 2 the
        // step is 24px, so a 200px-wide indicator puts circle 0 at (200 - 72) / 2 = 64 and circle
        // 2 at 64 + 48 = 112.
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        float step = 12 * indicator.getResources().getDisplayMetrics().density;
        float first = (indicator.getWidth() - 3 * step) / 2;
        return bitmap.getPixel((int) (first + page * step), indicator.getHeight() / 2) != 0;
    }

    @Test
    public void helpShowsFourPagesAndItsIndicatorFollowsThePage() throws Exception {
        MainActivity activity = Device.startWithDictionary();
        View help = Device.drawer(activity, R.id.nav_view_a).getView();
        ViewPager pager = help.findViewById(R.id.pager);
        View indicator = help.findViewById(R.id.indicator);
        String[] texts = activity.getResources().getStringArray(R.array.help_fragment_text);
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 0; page < 4; page++) {
            // Jumping without animation and then idling the looper lets the pager lay out the new
            // page before it is read.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Pager children are not kept in page order, so the page in view is the child whose
            // left edge equals the pager's scroll offset.
            View shown = pager.getChildAt(0);
            for (int i = 1; shown.getLeft() != pager.getScrollX(); i++) {
                shown = pager.getChildAt(i);
            }
            assertEquals(texts[page], ((TextView) shown.findViewById(R.id.help_desctiption)).getText());
            assertNotNull(((ImageView) shown.findViewById(R.id.help_image)).getDrawable());
            // Only the circle with the page's own index may be filled, and the message names the
            // failing page/circle pair.
            for (int circle = 0; circle < 4; circle++) {
                assertEquals(page + "/" + circle, page == circle, filled(indicator, circle));
            }
        }
    }

    @Test
    public void aboutShowsItsTextAndATapOpensTheSite() throws Exception {
        MainActivity activity = Device.startWithDictionary();
        TextView about = Device.drawer(activity, R.id.nav_view_c).getView().findViewById(R.id.textViewAboutApp);
        assertTrue(about.getText().toString().startsWith("English Dictionary"));
        about.performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http", site.getData().getScheme());
    }

    @Test
    public void theOutsideItemsOpenTheirLinksShareAndMail() throws Exception {
        MainActivity activity = Device.startWithDictionary();
        assertEquals(activity.getString(R.string.premium_version_link), opened(activity, R.id.nav_view_b).getDataString());
        assertEquals(activity.getString(R.string.another_apps_link), opened(activity, R.id.nav_view_d).getDataString());
        // The share and mail items start chooser Intents, so the Intent each one wraps is read
        // from EXTRA_INTENT.
        Intent share = opened(activity, R.id.nav_view_e).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.share_dictionary_description)
                + activity.getString(R.string.premium_version_link) + " \n\n", share.getStringExtra(Intent.EXTRA_TEXT));
        Intent mail = opened(activity, R.id.nav_view_f).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(activity.getString(R.string.mail_support), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertNull(ShadowToast.getLatestToast());

        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // for an Intent that nothing resolves. The mail item then starts nothing and shows the
        // email_not_detected toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(opened(activity, R.id.nav_view_f));
        assertEquals(activity.getString(R.string.email_not_detected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnceWarnsAndBackAgainWithinThreeSecondsExits() throws Exception {
        MainActivity activity = Device.startWithDictionary();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        // After three idle seconds the first press no longer counts. The second press shows a
        // second toast and does not finish, while a third press right after it does finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
