package com.ralbetra.englishdictionarypremium;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbetra.englishdictionarypremium.activity.MainActivity;
import com.ralbetra.englishdictionarypremium.activity.OneWordActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.DictionaryServer;

/** Puts the Robolectric device into the state of a user's phone, and reads what it shows. */
public class Device {

    public static File dictionaryFile() {
        return new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.ralbetra.englishdictionarypremium/english_dictionary");
    }

    /** External storage with its Android/data folder and the given number of free 4 KiB blocks. */
    public static void storage(int freeBlocks) {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Android/data").mkdirs();
        ShadowStatFs.registerStats(root, freeBlocks, freeBlocks, freeBlocks);
    }

    public static void installDictionary() throws IOException {
        DictionaryServer.buildDatabase(dictionaryFile());
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The stand-in download server, on the port that R.string.file_url names. */
    public static HttpServer startServer() throws IOException {
        String url = RuntimeEnvironment.getApplication().getString(R.string.file_url);
        return DictionaryServer.start(Uri.parse(url).getPort());
    }

    /** Runs the main looper, while background tasks and loaders work, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** MainActivity started with the sample dictionary in place. */
    public static MainActivity startWithDictionary() throws IOException {
        storage(100000);
        installDictionary();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks an item of MainActivity's drawer and returns the fragment then shown. */
    public static Fragment drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Taps a row of a list, as of the Settings screen or its dialogs. */
    public static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the blank footer under the last row of a list, as a finger would. */
    public static void tapFooter(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View footer = list.getChildAt(list.getChildCount() - 1);
        float x = footer.getWidth() / 2f;
        float y = footer.getTop() + footer.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the row showing word in a list of main and opens the word it starts. */
    public static OneWordActivity open(MainActivity main, int listId, String word) {
        waitFor(() -> main.findViewById(listId) != null && rows(main.findViewById(listId)).contains(word));
        ListView list = main.findViewById(listId);
        int position = rows(list).indexOf(word);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        OneWordActivity opened = Robolectric.buildActivity(OneWordActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) opened.findViewById(R.id.ow_tv_Definition)).length() > 0);
        return opened;
    }

    /** Rows of a provider table as "column=value ..." for the given columns, by _id. */
    public static List<String> table(Uri uri, String... columns) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, columns, null, null, "_id")) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < columns.length; i++) {
                    row.append(i == 0 ? "" : " ").append(columns[i]).append('=').append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** Texts of the first TextView of each row of a list, footers left out. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            TextView text = firstText(list.getAdapter().getView(i, null, list));
            if (text != null) {
                rows.add(text.getText().toString());
            }
        }
        return rows;
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
