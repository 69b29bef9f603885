/*
 * Renders the app's custom keyboard view to a bitmap under native graphics and checks the colour
 * of the key whose code is 2 against each colour choice in the preferences. For every choice, the
 * preference is committed, the keys are invalidated and redrawn, and then the pixel at that key's
 * centre is compared with the centre pixel of the matching drawable drawn alone. Choices "5" and
 * "9" both expect the plain space drawable. The first key must keep a different colour in every
 * case, so only that key follows the choice.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.preference.PreferenceManager;
import android.view.View;

import com.ralbetra.dictionarylibrary.keyboard_view.MyKeyboardView;
import com.ralbetra.englishdictionarypremium.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyKeyboardViewTest {

    /**
     * Samples the key's centre: a key at x 96 with width 48 is read at x 120.
     */
    private static int middle(Bitmap bitmap, Keyboard.Key key) {
        return bitmap.getPixel(key.x + key.width / 2, key.y + key.height / 2);
    }

    /**
     * The view must be measured and laid out first, because Bitmap.createBitmap refuses a width or
     * height of zero.
     */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour at the middle of the drawable. */
    private static int colour(Drawable drawable) {
        // A 2 by 2 canvas is enough to read the fill at pixel (1, 1), away from the rounded edges.
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 2, 2);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(1, 1);
    }

    @Test
    public void theKeyWithCodeTwoTakesTheChosenColour() throws Exception {
        MainActivity activity = Device.startWithDictionary();
        MyKeyboardView keyboardView = activity.findViewById(R.id.keyboardView);
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard));
        keyboardView.setVisibility(View.VISIBLE);
        // The width is fixed at 480 and the height is left unspecified, so the keyboard picks its
        // own height; the layout call then gives drawn its size.
        keyboardView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        keyboardView.layout(0, 0, keyboardView.getMeasuredWidth(), keyboardView.getMeasuredHeight());
        // The third key is expected to carry code 2, and the assertion below guards that index.
        Keyboard.Key space = keyboardView.getKeyboard().getKeys().get(2);
        assertEquals(2, space.codes[0]);

        // choices and drawables are parallel arrays: the choice at index i must render like
        // drawables[i].
        String[] choices = {"1", "2", "3", "4", "5", "9"};
        int[] drawables = {R.drawable.rounded_keyboard_space_blue, R.drawable.rounded_keyboard_space_purple,
                R.drawable.rounded_keyboard_space_yellow, R.drawable.rounded_keyboard_space_green,
                R.drawable.rounded_keyboard_space, R.drawable.rounded_keyboard_space};
        for (int i = 0; i < choices.length; i++) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("keyboard_color_list_preference", choices[i]).commit();
            // Forces every key to be redrawn, so the next draw reads the newly committed
            // preference.
            keyboardView.invalidateAllKeys();
            Bitmap keys = drawn(keyboardView);
            int chosen = colour(activity.getResources().getDrawable(drawables[i]));
            assertEquals(choices[i], chosen, middle(keys, space));
            // The first key must not take the chosen colour, which shows that only the code-2 key
            // is recoloured.
            assertNotEquals(chosen, middle(keys, keyboardView.getKeyboard().getKeys().get(0)));
        }
    }
}
