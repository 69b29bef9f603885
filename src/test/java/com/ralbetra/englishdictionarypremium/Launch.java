package com.ralbetra.englishdictionarypremium;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.ralbetra.englishdictionarypremium.activity.MainActivity;

import org.robolectric.Robolectric;

/** MainActivity started on the sample dictionary, and its drawer used as a user does. */
public class Launch {

    public static MainActivity main() throws Exception {
        Device.storage(100000);
        Device.installDictionary();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks the drawer item and returns the fragment then shown. */
    public static Fragment pick(MainActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Taps a row of a list, as of the Settings screen or its dialogs. */
    public static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
