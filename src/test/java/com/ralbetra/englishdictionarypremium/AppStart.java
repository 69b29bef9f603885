package com.ralbetra.englishdictionarypremium;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, as a user starts it: mvn test -Dtest=AppStart [-Dscreen=GrammarActivity].
 * MainActivity starts on a device with no dictionary yet, network up, storage free and the storage
 * permission allowed, downloads the dictionary from the stand-in server and shows the word list.
 * Prints the rows shown and saves target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "MainActivity");
        Device.storage(100000);
        Device.grantStorage();
        HttpServer server = Device.startServer();
        try {
            Class<? extends Activity> type = Class.forName(
                    "com.ralbetra.englishdictionarypremium.activity." + screen).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            if (screen.equals("MainActivity")) {
                Device.waitFor(() -> activity.findViewById(R.id.words_list) != null
                        && ((ListView) activity.findViewById(R.id.words_list)).getCount() > 1);
                System.out.println("Rows shown: " + Device.rows(activity.findViewById(R.id.words_list)));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String file = "target/screen-" + screen + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        } finally {
            server.stop(0);
        }
    }
}
