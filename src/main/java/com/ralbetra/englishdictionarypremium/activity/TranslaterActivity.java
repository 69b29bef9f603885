/*
 * Translates text typed into an EditText between English and German in a background task, shows
 * the result, and can read either side aloud with TextToSpeech. A checkbox sets the direction. Its
 * state is copied into reversed, which TranslateTask uses to pick the direction, and the speak
 * buttons and onInit read it again to pick the speech locale. The options menu shares the original
 * and the translation as plain text, clears both fields, or finishes on the Up arrow. The speech
 * engine is created in onCreate and shut down in onDestroy.
 */
package com.ralbetra.englishdictionarypremium.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.memetix.mst.language.Language;
import com.memetix.mst.translate.Translate;
import com.ralbetra.englishdictionarypremium.R;

import java.util.Locale;

public class TranslaterActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Mirrors the checkbox, where true means German to English. It is written by onCheckedChanged
     * and read when TranslateTask runs.
     */
    private boolean reversed;
    private EditText inputText;
    /**
     * Result shared with TranslateTask: set in translate() on the background thread and read in
     * showResult after onPostExecute.
     */
    String translatedText;
    TextView outputText;
    private TextToSpeech tts;
    private CheckBox languageSwitch;
    private Button translateButton, firstTranslateButton, secondTranslateButton;
    private TextView sourceLabel, targetLabel;
    private Toolbar toolbar;

    /**
     * QUEUE_FLUSH drops any speech still playing or queued, so each tap starts fresh. A pitch and
     * rate below 1.0 make speech lower and slower than the default. The caller sets the locale
     * first.
     */
    private void speak(String toSpeak) {
        tts.setPitch(0.7f);
        tts.setSpeechRate(0.8f);
        tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Applying Status Bar color dynamically based on version.
     **/
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int color = Color.parseColor("#303F9F");
            if (color == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(color);
        }
    }

    /**
     * Method to set text language in English speaker
     */
    private void setEnglishLanguage() {
        // setLanguage reports missing or unsupported data only through its return value. The
        // caller speaks anyway after this logs.
        int result = tts.setLanguage(Locale.ENGLISH);

        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Log.e("TTS", "This Language is not supported");
        }
    }

    /**
     * Method to set text language in German Speaker
     */
    private void setGermanLanguage() {
        int result = tts.setLanguage(Locale.GERMAN);

        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Log.e("TTS", "This Language is not supported");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Stored for the next translation, which reads it when its background work starts.
        reversed = b;

        // The labels swap so the source label always names the language being typed.
        if (b == true) {
            sourceLabel.setText(getResources().getString(R.string.translate_es));
            targetLabel.setText(getResources().getString(R.string.translate_en));
        } else {
            sourceLabel.setText(getResources().getString(R.string.translate_en));
            targetLabel.setText(getResources().getString(R.string.translate_es));
        }
    }

    @Override
    public void onClick(View view) {
        String text = null;
        switch (view.getId()) {
            case R.id.btnTranslate:
                // The anonymous subclass supplies the UI callback. onPostExecute runs on the main
                // thread, so it may update outputText.
                TranslateTask translateTask = new TranslateTask() {
                    protected void showResult(Boolean result) {
                        // A failed translation clears the output and asks to check the connection.
                        outputText.setText(result ? translatedText : "");
                        if (!result) {
                            Toast.makeText(TranslaterActivity.this, R.string.checkedInternet, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                        // translate returns a Boolean, so this cast matches the value
                        // doInBackground handed back.
                        showResult((Boolean) result);
                    }
                };
                // An empty Void[] is passed as the whole varargs array, so doInBackground receives
                // a Void[] and its cast holds.
                translateTask.execute(new Void[0]);
                break;
            case R.id.btn_translate_first:
                // The first button speaks the input in the source language: English when
                // unchecked, German when checked.
                if (languageSwitch.isChecked() == false) {
                    setEnglishLanguage();
                } else {
                    setGermanLanguage();
                }
                text = inputText.getText().toString();
                speak(text);
                break;
            case R.id.btn_translate_second:
                // The second button speaks the output in the target language, the opposite choice
                // from the first button.
                if (languageSwitch.isChecked() == true) {
                    setEnglishLanguage();
                } else {
                    setGermanLanguage();
                }
                text = outputText.getText().toString();
                speak(text);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translater);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha_white));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            getSupportActionBar().setTitle(getResources().getString(R.string.translater_activity_title));
        }

        inputText = (EditText) findViewById(R.id.etPutText);
        outputText = (TextView) findViewById(R.id.tvGetText);
        languageSwitch = (CheckBox) findViewById(R.id.cbChangeLanguage);
        translateButton = (Button) findViewById(R.id.btnTranslate);
        sourceLabel = (TextView) findViewById(R.id.tvLanguageFrom);
        targetLabel = (TextView) findViewById(R.id.tvLanguageTo);
        firstTranslateButton = (Button) findViewById(R.id.btn_translate_first);
        secondTranslateButton = (Button) findViewById(R.id.btn_translate_second);
        // Credentials for Translate come from string resources and must be set before the first
        // TranslateTask runs.
        Translate.setClientId(getString(R.string.translate_client_id));
        Translate.setClientSecret(getString(R.string.translate_client_secret_key));

        // Changing your EditText Font size at runtime
        Float getTextSize = Float.valueOf(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("text_list_preference", "20"));
        // The preference is stored as a string, and "20" is used when it is unset; Float.valueOf
        // throws on text that is not a number. setTextSize(float) treats the value as scaled
        // pixels.
        inputText.setTextSize(getTextSize);
        outputText.setTextSize(getTextSize);
        translateButton.setOnClickListener(this);
        firstTranslateButton.setOnClickListener(this);
        secondTranslateButton.setOnClickListener(this);
        languageSwitch.setOnCheckedChangeListener(this);
        // The engine binds asynchronously and calls onInit when it is ready, which is where the
        // first locale is set.
        tts = new TextToSpeech(getBaseContext(), this);
        sourceLabel.setText(getResources().getString(R.string.translate_en));
        targetLabel.setText(getResources().getString(R.string.translate_es));
        setupStatusBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.translate_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Stopping and shutting down releases the speech engine before the activity is destroyed.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // The initial locale follows the checkbox, matching what the first button would
            // choose.
            int result = languageSwitch.isChecked() == false ? tts.setLanguage(Locale.ENGLISH) : tts.setLanguage(Locale.GERMAN);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        switch (item.getItemId())
        {
            case R.id.shareTranslate:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");

                    String shareSub = getResources().getString(R.string.share_translate_title);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);

                    // The shared text is a label plus the input, a blank line, then a label plus
                    // the output.
                    String text = getResources().getString(R.string.share_original_translater) + inputText.getText().toString() + "\n\n";
                    text += getResources().getString(R.string.share_translate_translater) + outputText.getText().toString() + "\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    // A chooser lets the user pick the receiving app each time.
                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_in)));
                } catch (Exception e) {
                }
                return true;
            case R.id.clearAll:
                String blank = "";
                inputText.setText(blank);
                outputText.setText(blank);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A raw AsyncTask, so its parameters and result are plain Object; doInBackground passes the
     * parameters on to translate as Void[].
     */
    class TranslateTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return translate((Void[]) params);
        }

        protected Boolean translate(Void... args) {
            String input = inputText.getText().toString();

            try {
                // reversed picks German to English, otherwise English to German. Any exception,
                // network failure included, is printed and returned as false, which showResult
                // turns into a cleared output and a toast.
                translatedText = reversed ? Translate.execute(input, Language.GERMAN,
                        Language.ENGLISH) : Translate.execute(input, Language.ENGLISH, Language.GERMAN);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }
}
