/*
 * Exercises the translator screen: typed text and the translate button fill the output, two
 * speaker buttons read input and output aloud, the menu shares or clears them, and a check box
 * flips the direction between English and German. Translate in this document returns the text
 * prefixed with its source and target codes, so "house" becomes "[en→de] house". When its client
 * id is null it throws, and the screen shows a connection toast instead.
 */
package com.ralbetra.englishdictionarypremium;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbetra.englishdictionarypremium.activity.TranslaterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TranslaterTest {

    private static TextView view(TranslaterActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static String translate(TranslaterActivity activity, String text) {
        TextView output = view(activity, R.id.tvGetText);
        // The output is emptied first so the wait below can only end on text produced by this
        // click, not on an earlier translation.
        output.setText("");
        ((EditText) view(activity, R.id.etPutText)).setText(text);
        view(activity, R.id.btnTranslate).performClick();
        Device.waitFor(() -> output.getText().length() > 0);
        return output.getText().toString();
    }

    /** Presses a speak button; returns the language and the text spoken. */
    private static String speak(TranslaterActivity activity, int button) {
        view(activity, button).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The last created TextToSpeech is the one the button used; its language code and spoken
        // text are joined, giving for example "en:house".
        return tts.getCurrentLanguage().getLanguage() + ":" + tts.getLastSpokenText();
    }

    @Test
    public void translatesSpeaksSharesAndClears() {
        TranslaterActivity activity = Robolectric.buildActivity(TranslaterActivity.class).setup().get();
        assertEquals("[en→de] house", translate(activity, "house"));
        assertEquals("en:house", speak(activity, R.id.btn_translate_first));
        // The second speaker reads the translated text in the target language, German here.
        assertEquals("de:[en→de] house", speak(activity, R.id.btn_translate_second));

        shadowOf(activity).clickMenuItem(R.id.shareTranslate);
        // The menu item starts a chooser whose EXTRA_INTENT holds the actual send intent, so that
        // wrapped intent is what gets checked.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text labels input and translation, separated by a blank line and ending in a
        // newline.
        assertEquals("Text: house\n\nTranslation: [en→de] house\n", share.getStringExtra(Intent.EXTRA_TEXT));

        // With the client id cleared, Translate.execute throws, and the screen answers with the
        // checkedInternet toast and leaves the output empty.
        com.memetix.mst.translate.Translate.setClientId(null);
        view(activity, R.id.btnTranslate).performClick();
        Device.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(activity.getString(R.string.checkedInternet), ShadowToast.getTextOfLatestToast());
        assertEquals("", view(activity, R.id.tvGetText).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.clearAll);
        assertEquals("", view(activity, R.id.etPutText).getText().toString());
        assertEquals("", view(activity, R.id.tvGetText).getText().toString());
    }

    /** The check box swaps labels, direction and the speakers' languages, and swaps them back. */
    @Test
    public void checkBoxSwapsLabelsDirectionAndVoicesBothWays() {
        TranslaterActivity activity = Robolectric.buildActivity(TranslaterActivity.class).setup().get();
        // One click sets German to English, so the labels swap and Translate gets GERMAN then
        // ENGLISH.
        view(activity, R.id.cbChangeLanguage).performClick();
        assertEquals("German", view(activity, R.id.tvLanguageFrom).getText().toString());
        assertEquals("English", view(activity, R.id.tvLanguageTo).getText().toString());
        assertEquals("[de→en] Haus", translate(activity, "Haus"));
        assertEquals("de:Haus", speak(activity, R.id.btn_translate_first));
        assertEquals("en:[de→en] Haus", speak(activity, R.id.btn_translate_second));

        // A second click restores English to German, labels and voices included.
        view(activity, R.id.cbChangeLanguage).performClick();
        assertEquals("English", view(activity, R.id.tvLanguageFrom).getText().toString());
        assertEquals("German", view(activity, R.id.tvLanguageTo).getText().toString());
        assertEquals("[en→de] cat", translate(activity, "cat"));
        assertEquals("en:cat", speak(activity, R.id.btn_translate_first));
    }
}
