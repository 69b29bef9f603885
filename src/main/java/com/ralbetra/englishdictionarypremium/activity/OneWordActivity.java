/*
 * Shows one dictionary entry passed in through the Intent: the headword, plus a definition turned
 * into coloured, bold and indented spans in which each word is tappable. onResume on the first
 * pass calls startLoading, which creates the text-to-speech engine and runs formatDefinition on a
 * worker thread to fill definitionSpans, then posts linkDefinitionWords to the UI thread to show
 * the spans and put a ClickableSpan over each word. Tapping a word runs findWord, which queries
 * the dictionary provider and pushes the first match through the same shared definitionSpans,
 * tokenIndex and previousToken state into a bottom panel. The favourites checkboxes and onResume
 * write rows through DictionaryProvider's favourites, dictionary and history URIs.
 */
package com.ralbetra.englishdictionarypremium.activity;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.transition.Fade;
import android.transition.Slide;
import android.util.Log;
import android.view.ActionMode;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralbetra.dictionarylibrary.util.ParcelableWord;
import com.ralbetra.englishdictionarypremium.R;
import com.ralbetra.englishdictionarypremium.system.DictionaryProvider;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OneWordActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

    private TextView wordView; //word
    private TextView definitionView; //definition
    private CheckBox favoritesCheckBox;
    private Cursor cursor;
    private RelativeLayout findWordLayout;
    private TextView findDefinitionView;
    private TextView findWordView;
    private CheckBox favoritesFindWordCheckBox;
    private Button closeFindWordButton;
    private Button speakButton;
    private Button speakFindWordButton;
    private TextToSpeech tts;
    private Toolbar toolbar;
    private ArrayList<String> foundWords;
    private ArrayList<String> foundDefinitions;
    /**
     * Rebuilt by each formatDefinition call and read by both link methods and findWord, so the
     * main view and the lookup panel share one list; views keep their own copy once appended.
     */
    private ArrayList<Spannable> definitionSpans;
    /**
     * Text of the main definition with its inserted breaks and indents; set only by
     * linkDefinitionWords and sent by the share menu item.
     */
    private StringBuilder plainText;
    private String currentToken;
    private String word;
    private String definition;
    private String sourceInfo;
    /**
     * Any non-null value other than "false" counts as checked in onResume.
     */
    private String favoritesState;
    private String checkState;
    private long favoritesTime;
    /**
     * _id of the opened entry, used in every provider selection of the main favourites checkbox
     * and in the history insert.
     */
    private int wordId;
    private Spannable currentSpan;
    private Thread loadThread;
    private MaterialDialog progressDialog;
    private String extraText = "";
    private int dbListPreference;
    /**
     * foundId, foundWord and foundDefinition describe the first row of the last lookup and feed
     * the panel's favourites checkbox listener.
     */
    private int foundId;
    private String foundWord;
    private String foundDefinition;
    /**
     * Last Roman numeral heading seen by formatDefinition, so a repeated numeral is printed inline
     * instead of opening a new paragraph.
     */
    private String lastToken = "";
    /**
     * Counts tokens across formatDefinition calls; callers reset it to 0 after each definition, so
     * 1 marks the first token.
     */
    private int tokenIndex;
    /**
     * Taken once from the opened entry; the 2500-character threshold decides both showing and
     * dismissing the progress dialog.
     */
    private int definitionLength;
    /**
     * Lowercased tapped word: the lookup key in findWord and the text spoken by the panel's speak
     * button.
     */
    private String selectedWord;
    /**
     * Never reset between calls, so the first token of a new definition is compared with the last
     * token of the previous one.
     */
    private String previousToken = "";
    /**
     * True while tokens sit inside an opened parenthesis; it also carries over between
     * formatDefinition calls.
     */
    private boolean insideParentheses = false;
    /**
     * Set in onPause so later onResume calls skip startLoading and keep the already built text.
     */
    private String pauseMarker = "";
    /**
     * Result of the last findWord call, read by the click spans to decide whether to show the
     * panel.
     */
    private boolean wordFound = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_one_word);

        setupTransitions();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(R.string.one_word_fragment_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        }

        // The entry arrives under the canonical class name of ParcelableWord as its extra key.
        ParcelableWord parcelableWord = getIntent().getParcelableExtra(ParcelableWord.class.getCanonicalName());

        word = parcelableWord.word;
        definition = parcelableWord.definition;
        definitionLength = parcelableWord.definition.length();
        sourceInfo = parcelableWord.accentWord;
        favoritesState = parcelableWord.checkState;
        wordId = parcelableWord.wordId;
        favoritesTime = parcelableWord.timestamp;

        wordView = (TextView) findViewById(R.id.ow_tv_Word);
        definitionView = (TextView) findViewById(R.id.ow_tv_Definition);
        favoritesCheckBox = (CheckBox) findViewById(R.id.checkBoxFavorites);

        findWordLayout = (RelativeLayout) findViewById(R.id.ow_ll_find_word_layout);
        findDefinitionView = (TextView) findViewById(R.id.ow_tv_find_definition);
        findWordView = (TextView) findViewById(R.id.ow_tv_find_word);
        favoritesFindWordCheckBox = (CheckBox) findViewById(R.id.checkBoxFavoritesFindWord);
        closeFindWordButton = (Button) findViewById(R.id.btn_close_find_word);

        speakButton = (Button) findViewById(R.id.btnSpeak);
        speakFindWordButton = (Button) findViewById(R.id.btnSpeakFindWord);

        speakButton.setOnClickListener(this);
        speakFindWordButton.setOnClickListener(this);

        // Hidden without animation so the panel is not seen, or animated, when the screen first
        // opens.
        hideFindWordLayout(false);

        applyStatusBarColor();

        // show Progress only for long definitions
        if (definitionLength >= 2500) {
            // Indeterminate progress (progress(true, 0)); formatDefinition dismisses it at its end
            // under the same length test.
            progressDialog = new MaterialDialog.Builder(this).
                    content(getResources().getString(R.string.load))
                    .progress(true, 0)
                    .show();
        }

        // The preference is stored as a string and parsed here; a value that is not a whole number
        // makes Integer.valueOf throw NumberFormatException.
        dbListPreference = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getBaseContext())
                .getString("db_list_preference", "1"));

        /**
         * Turn on long selection item feature
         */
        definitionView.setTextIsSelectable(true);
        // Replaced by LinkMovementMethod in linkDefinitionWords once the clickable spans exist;
        // that method also scrolls.
        definitionView.setMovementMethod(new ScrollingMovementMethod());

        // Adjusts the text selection toolbar: adds a pronounce item, strips select all, cut and
        // hint, and routes copy, pronounce and share to the selected, trimmed text.
        definitionView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {


            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {


                menu.add(Menu.NONE, R.id.pronunciateTextFirst, 0, R.string.context_menu_ow_pronounce_first)
                        .setIcon(R.drawable.about_icon);


                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

                // removeItem is a no-op for ids the menu does not hold, so this is run on every
                // prepare without checks.
                menu.removeItem(android.R.id.selectAll);
                menu.removeItem(android.R.id.cut);
                menu.removeItem(android.R.id.hint);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case android.R.id.copy:
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(getSelectedText(definitionView));
                        mode.finish();
                        return true;

                    case R.id.pronunciateTextFirst:
                        // Language is set before speaking each time; the result is only logged,
                        // and the selection is spoken anyway.
                        int result = tts.setLanguage(Locale.ENGLISH);

                        speak(getSelectedText(definitionView));
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "This Language is not supported");
                        }
                        mode.finish();
                        return true;

                    case android.R.id.shareText:
                        shareText(String.valueOf(getSelectedText(definitionView)));
                        mode.finish();
                        return true;

                    // Any other item is reported as handled without action, so the framework's
                    // default for it does not run.
                    default:
                        return true;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Local copy shadows the word field; the headword is reached through this.word.
        String word = "";

        switch (id) {
            case R.id.btnSpeak:
                // The headword button speaks the opened entry; the panel button speaks the last
                // tapped word. Other ids return without speaking.
                setEnglishLanguage(this.word);
                word = this.word;
                break;
            case R.id.btnSpeakFindWord:
                setEnglishLanguage(selectedWord);
                word = selectedWord;
                break;
            default:
                return;
        }

        speak(word);
    }


    /**
     * This filter send clicked on word to dictonart search
     * @param from clicked word
     * @return ClickableSpan
     */
    private ClickableSpan createDefinitionSpan(final String from) {
        // Built for each word in the main definition by linkDefinitionWords; a tap runs a
        // synchronous lookup on the UI thread and opens the panel only when findWord found a row.
        return new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                selectedWord = from.toLowerCase();
                StringTokenizer findTokenizer = new StringTokenizer(selectedWord);

                // Tokens equal to "?" are stored in lastToken; the appended newline stays in the
                // local variable only.
                while (findTokenizer.hasMoreTokens()) {
                    String findToken = findTokenizer.nextToken();
                    if (findToken.contentEquals("?")) {
                        lastToken = findToken;
                        findToken = findToken + "\n";
                    }
                }

                wordView.setHighlightColor(getResources().getColor(R.color.blue_mail_ru));

                // Load_Finish is sent here only when a match exists; findWord also sends its own
                // start and finish pair for a match.
                sendLoadBroadcast(MainActivity.LoadEvent.Load_Start);
                findWord();

                if (wordFound) {
                    showFindWordLayout();
                    sendLoadBroadcast(MainActivity.LoadEvent.Load_Finish);
                }
                Log.d("tapped on:  ", selectedWord);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // no underline or link color
            }
        };
    }

    /**
     * Same lookup as createDefinitionSpan but for words inside the panel, so tapping there
     * replaces the panel's entry with the new one.
     */
    private ClickableSpan createFindDefinitionSpan(final String from) {
        return new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                selectedWord = from.toLowerCase();
                StringTokenizer findTokenizer = new StringTokenizer(selectedWord);

                while (findTokenizer.hasMoreTokens()) {
                    String findToken = findTokenizer.nextToken();
                    if (findToken.contentEquals("?")) {
                        lastToken = findToken;
                        findToken = findToken + "\n";
                    }
                }

                findWordView.setHighlightColor(getResources().getColor(R.color.blue_mail_ru));

                sendLoadBroadcast(MainActivity.LoadEvent.Load_Start);
                findWord();

                if (wordFound) {
                    showFindWordLayout();
                    sendLoadBroadcast(MainActivity.LoadEvent.Load_Finish);
                }
                Log.d("tapped on:  ", selectedWord);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // no underline or link color
            }
        };
    }

    /**
     * Parse all symbols of word definition
     * and add needful Spans
     * in 3 different colors
     *
     * @param definition All definitions in String
     */
    private void formatDefinition(String definition) {

        // Flag ("" or "yes") that keeps a run of tokens matching patternEn from each getting its
        // own line break; reset per call.
        String spacesAndPlus = ""; //line break already added (English headword)
        // Same flag for tokens matching patternRu when the headword matches patternRu.
        String enSpaceAndPlus = ""; //line break already added (Russian headword)
        definitionSpans = new ArrayList<>();

        // Splits on whitespace only, so punctuation stays attached: "fast," and "1)" are single
        // tokens.
        StringTokenizer st = new StringTokenizer(definition);


        // Each token becomes one Spannable in definitionSpans; layout comes from literal "\n" and
        // space prefixes, colour and weight from spans whose end covers prefix plus token. Runs on
        // the worker thread for the headword and on the UI thread for lookups, writing the same
        // fields.
        while (st.hasMoreTokens()) {
            // tokenIndex goes back to 0 after each formatted definition, in startLoading's UI-thread
            // callback and in findWord. "tokenIndex == 1" therefore means the first token.
            tokenIndex++;
            definitionLength = definitionLength;
            currentToken = st.nextToken();

            currentSpan = new SpannableString(currentToken);

            // Patterns to check whether the word and the token are English or Russian
            Pattern PATTERN_EN_DEF = Pattern.compile
                    (getResources().getString(R.string.patternEn));

            // The headword match picks the layout mode; the token matches decide breaks within it.
            Matcher matcherEnForSpace = PATTERN_EN_DEF.matcher(word);
            Matcher matcherInnerEnNoSpace = PATTERN_EN_DEF.matcher(currentToken);

            Pattern PATTERN_RU_DEF = Pattern.compile
                    (getResources().getString(R.string.patternRu));

            Matcher matcherRuForSpace = PATTERN_RU_DEF.matcher(word);
            Matcher matcherInnerRuNoSpace = PATTERN_RU_DEF.matcher(currentToken);


            // Catch open parentheses
            if (currentToken.contains("(") && !currentToken.contains(")") || insideParentheses == true) {

                insideParentheses = true;

                if (currentToken.endsWith(")") || currentToken.endsWith(");")
                        || currentToken.endsWith("),") || currentToken.endsWith(").")) {

                    insideParentheses = false;
                }

                currentSpan = new SpannableString(" " + currentToken);

                definitionSpans.add(currentSpan);

            } else if (insideParentheses == false) {

                // "I" counts as a Roman heading only as the first token and not after "part"; it
                // gets no line break since nothing precedes it.
                if (currentToken.contentEquals("I") && tokenIndex == 1
                        && !previousToken.contentEquals("part")) {
                    // start forming roman numeral rules

                    lastToken = currentToken;

                    currentSpan = new SpannableString(currentToken);

                    currentSpan.setSpan(new ForegroundColorSpan(getResources().
                            getColor(R.color.text_color_red)), 0, currentToken.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    currentSpan.setSpan(new StyleSpan(Typeface.BOLD),
                            0,
                            currentToken.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    definitionSpans.add(currentSpan);


                } else if (currentToken.contentEquals("II") ||
                        currentToken.contentEquals("III") ||
                        currentToken.contentEquals("IV") ||
                        currentToken.contentEquals("V") ||
                        currentToken.contentEquals("VI")) {


                    // A numeral equal to the last heading is printed inline in red bold; a new one
                    // opens a paragraph with "\n\n", so the span end is length + 2 to cover the
                    // two newlines.
                    if (lastToken.contentEquals(currentToken)) {

                        currentSpan = new SpannableString(currentToken);

                        currentSpan.setSpan(new ForegroundColorSpan(getResources().
                                getColor(R.color.text_color_red)), 0, currentToken.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        currentSpan.setSpan(new StyleSpan(Typeface.BOLD),
                                0,
                                currentToken.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        definitionSpans.add(currentSpan);


                    } else if (!previousToken.contentEquals("part")) {

                        lastToken = currentToken;

                        currentSpan = new SpannableString("\n\n" + currentToken);

                        currentSpan.setSpan(new ForegroundColorSpan(getResources().
                                getColor(R.color.text_color_red)), 0, currentToken.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        currentSpan.setSpan(new StyleSpan(Typeface.BOLD),
                                0,
                                currentToken.length() + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        definitionSpans.add(currentSpan);

                    }


                } else if (currentToken.contentEquals("1)") && !previousToken.contentEquals("см.") &&
                        !previousToken.contentEquals("тж.")) {

                    if (tokenIndex == 1) {

                        currentSpan = new SpannableString("   " + currentToken);

                        currentSpan.setSpan(new ForegroundColorSpan(getResources().
                                getColor(R.color.text_color_blue)), 0, currentToken.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        currentSpan.setSpan(new StyleSpan(Typeface.BOLD),
                                0,
                                currentToken.length() + 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        definitionSpans.add(currentSpan);

                    } else {

                        currentSpan = new SpannableString("\n\n   " + currentToken);

                        currentSpan.setSpan(new ForegroundColorSpan(getResources().
                                getColor(R.color.text_color_blue)), 0, currentToken.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        currentSpan.setSpan(new StyleSpan(Typeface.BOLD),
                                0,
                                currentToken.length() + 5,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        definitionSpans.add(currentSpan);

                    }

                } else if ((currentToken.contentEquals("2)") || currentToken.contentEquals("3)") ||
                        currentToken.contentEquals("4)") || currentToken.contentEquals("5)") ||
                        currentToken.contentEquals("6)") || currentToken.contentEquals("7)") ||
                        currentToken.contentEquals("8)") || currentToken.contentEquals("9)") ||
                        currentToken.contentEquals("10)") || currentToken.contentEquals("11)") ||
                        currentToken.contentEquals("12)") || currentToken.contentEquals("13)") ||
                        currentToken.contentEquals("14)") || currentToken.contentEquals("15)") ||
                        currentToken.contentEquals("16)") || currentToken.contentEquals("17)") ||
                        currentToken.contentEquals("18)") || currentToken.contentEquals("19)") ||
                        currentToken.contentEquals("20)") || currentToken.contentEquals("21)") ||
                        currentToken.contentEquals("22)") || currentToken.contentEquals("23)") ||
                        currentToken.contentEquals("24)") || currentToken.contentEquals("25)") ||
                        currentToken.contentEquals("26)") || currentToken.contentEquals("27)") ||
                        currentToken.contentEquals("28)") || currentToken.contentEquals("29)") ||
                        currentToken.contentEquals("30)") || currentToken.contentEquals("31)") ||
                        currentToken.contentEquals("32)") || currentToken.contentEquals("33)") ||
                        currentToken.contentEquals("34)") || currentToken.contentEquals("35)") ||
                        currentToken.contentEquals("36)") || currentToken.contentEquals("37)") ||
                        currentToken.contentEquals("38)") || currentToken.contentEquals("39)") ||
                        currentToken.contentEquals("40)") || currentToken.contentEquals("41)")) &&
                        !previousToken.contentEquals("см.") && !previousToken.contentEquals("тж.")) {


                    // Senses "2)" to "41)" always start a new paragraph with a three-space indent;
                    // the same preceding-token exceptions apply.
                    currentSpan = new SpannableString("\n\n   " + currentToken);

                    currentSpan.setSpan(new ForegroundColorSpan(getResources().
                            getColor(R.color.text_color_blue)), 0, currentToken.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    currentSpan.setSpan(new StyleSpan(Typeface.BOLD),
                            0,
                            currentToken.length() + 5,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    definitionSpans.add(currentSpan);


                } else if (currentToken.contentEquals("1.")) {

                    // Green "1." headings get no break as the first token and "\n\n" otherwise;
                    // "2." to "17." always get the break.
                    if (tokenIndex == 1) {

                        currentSpan = new SpannableString(currentToken);

                        currentSpan.setSpan(new ForegroundColorSpan(getResources().
                                getColor(R.color.text_color_green)), 0, currentToken.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        currentSpan.setSpan(new StyleSpan(Typeface.BOLD),
                                0,
                                currentToken.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        definitionSpans.add(currentSpan);
                    } else {

                        currentSpan = new SpannableString("\n\n" + currentToken);

                        currentSpan.setSpan(new ForegroundColorSpan(getResources().
                                getColor(R.color.text_color_green)), 0, currentToken.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        currentSpan.setSpan(new StyleSpan(Typeface.BOLD),
                                0,
                                currentToken.length() + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        definitionSpans.add(currentSpan);

                    }
                } else if (currentToken.contentEquals("2.") || currentToken.contentEquals("3.") ||
                        currentToken.contentEquals("4.") || currentToken.contentEquals("5.") ||
                        currentToken.contentEquals("6.") || currentToken.contentEquals("7.") ||
                        currentToken.contentEquals("8.") || currentToken.contentEquals("9.") ||
                        currentToken.contentEquals("10.") || currentToken.contentEquals("11.") ||
                        currentToken.contentEquals("12.") || currentToken.contentEquals("13.") ||
                        currentToken.contentEquals("14.") || currentToken.contentEquals("15.") ||
                        currentToken.contentEquals("16.") || currentToken.contentEquals("17.")) {

                    currentSpan = new SpannableString("\n\n" + currentToken);

                    currentSpan.setSpan(new ForegroundColorSpan(getResources().
                            getColor(R.color.text_color_green)), 0, currentToken.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    currentSpan.setSpan(new StyleSpan(Typeface.BOLD),
                            0,
                            currentToken.length() + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    definitionSpans.add(currentSpan);

                } else if (currentToken.contentEquals("?")) {

                    // "?" starts a new line with a single space before it.
                    currentSpan = new SpannableString("\n " + currentToken);

                    currentSpan.setSpan(new StyleSpan(Typeface.BOLD),
                            0,
                            currentToken.length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    definitionSpans.add(currentSpan);

                } else if (currentToken.contentEquals(":::")) {

                    // ":::" is not shown; it is replaced by a paragraph break and a three-space
                    // indent.
                    currentSpan = new SpannableString("\n\n   ");

                    currentSpan.setSpan(null,
                            0,
                            currentToken.length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    definitionSpans.add(currentSpan);

                } else if (currentToken.contentEquals("а)") || currentToken.contentEquals("б)") ||
                        currentToken.contentEquals("в)") || currentToken.contentEquals("г)") ||
                        currentToken.contentEquals("д)") || currentToken.contentEquals("е)") ||
                        currentToken.contentEquals("ё)") || currentToken.contentEquals("ж)") ||
                        currentToken.contentEquals("з)") || currentToken.contentEquals("и)") ||
                        currentToken.contentEquals("к)")) {

                    // Lettered subsenses get a newline and six spaces; for "а)" the text is 9
                    // characters, so length + 7 covers all of it in bold.
                    currentSpan = new SpannableString("\n      " + currentToken);

                    currentSpan.setSpan(new StyleSpan(Typeface.BOLD),
                            0,
                            currentToken.length() + 7,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    definitionSpans.add(currentSpan);

                } else {

                    // Plain tokens: a spacer is added before the first of a run of tokens matching
                    // patternEn. Example: tokens A and B match patternEn, C matches patternRu, D
                    // matches patternEn gives spacer, A, B, C, spacer, D, since C clears the flag.
                    if (matcherEnForSpace.matches()) {

                        // Skipped right after a token holding a parenthesis and for "part", so
                        // those stay on the same line.
                        if (matcherInnerEnNoSpace.matches() && spacesAndPlus.contentEquals("")
                                && !previousToken.contains("(") && !previousToken.contains(")")
                                && !currentToken.contentEquals("part")) {

                            if (tokenIndex == 1) {
                                currentSpan = new SpannableString("   ");
                            } else {
                                currentSpan = new SpannableString("\n     ");
                            }
                            definitionSpans.add(currentSpan);

                            spacesAndPlus = "yes";

                        } else if (matcherInnerRuNoSpace.matches()) {

                            spacesAndPlus = "";

                            // A "~" or "~," that matches patternRu still starts a new line and
                            // sets the flag, like a fresh run.
                            if (currentToken.contentEquals("~") || currentToken.contentEquals("~,")) {

                                if (tokenIndex == 1) {
                                    currentSpan = new SpannableString("   ");
                                } else {
                                    currentSpan = new SpannableString("\n    ");
                                }
                                definitionSpans.add(currentSpan);

                                spacesAndPlus = "yes";
                            }

                        } else if ((currentToken.contentEquals("~") || currentToken.contentEquals("~,"))
                                && spacesAndPlus.contentEquals("")) {

                            if (tokenIndex == 1) {
                                currentSpan = new SpannableString("   ");
                            } else {
                                currentSpan = new SpannableString("\n    ");
                            }
                            definitionSpans.add(currentSpan);

                            spacesAndPlus = "yes";
                        }
                    }

                    // Mirror rule when the headword matches patternRu: a run of patternRu tokens
                    // gets one spacer, and a patternEn token clears the flag.
                    if (matcherRuForSpace.matches()) {

                        if (matcherInnerRuNoSpace.matches() && enSpaceAndPlus.contentEquals("")) {

                            if (tokenIndex == 1) {

                                currentSpan = new SpannableString("   ");
                                definitionSpans.add(currentSpan);
                                enSpaceAndPlus = "yes";

                            } else {

                                currentSpan = new SpannableString("\n    ");
                                definitionSpans.add(currentSpan);
                                enSpaceAndPlus = "yes";

                            }

                        } else if (matcherInnerEnNoSpace.matches()) {

                            enSpaceAndPlus = "";
                        }
                    }

                    // After any spacer, the token itself is always appended with one leading
                    // space.
                    currentSpan = new SpannableString(" " + currentToken);
                    definitionSpans.add(currentSpan);

                }
            }


            // Updated after every branch, parenthesized tokens included, so the "part", "см." and
            // "тж." checks see the true predecessor.
            previousToken = currentToken;
        }


        // Uses the opened entry's length, so a lookup formatted later dismisses under the same
        // test.
        if (definitionLength >= 2500) {
            progressDialog.dismiss();
        }
    }

    /**
     * Switches the engine to English only when the word fully matches patternEn or patternRu;
     * otherwise result stays 0, which is TextToSpeech.LANG_AVAILABLE, so nothing is logged.
     */
    private void setEnglishLanguage(String word) {

        int result = 0;

        Pattern PATTERN_EN_DEF = Pattern.compile
                (getResources().getString(R.string.patternEn));

        Pattern PATTERN_RU_DEF = Pattern.compile
                (getResources().getString(R.string.patternRu));

        Matcher matcherEn = PATTERN_EN_DEF.matcher(word);
        Matcher matcherRu = PATTERN_RU_DEF.matcher(word);

        if (matcherEn.matches() || matcherRu.matches()) {

            result = tts.setLanguage(Locale.ENGLISH);
        }

        if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Log.e("TTS", "This Language is not supported");
        }
    }

    private void speak(String word) {

        // Pitch and rate 1 are the engine's normal values; they are set before every utterance.
        tts.setPitch(1);
        tts.setSpeechRate(1);
        // QUEUE_FLUSH drops whatever is queued or playing, so a new tap cuts off the previous
        // word.
        tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    private void shareText(String selectedText) {

        // getSelectedText returns "" when the view has no focus or no selection, which shows the
        // toast instead of the chooser.
        if (!selectedText.equals("")) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, selectedText);
            startActivity(Intent.createChooser(sendIntent, "Share Via"));
        } else {
            Toast toast = Toast.makeText(OneWordActivity.this, R.string.context_menu_ow_share_toast, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    private void startLoading() {
        // Created on the calling UI thread (from onResume), so posted runnables run there.
        final Handler handler = new Handler();
        // tts is created here, on the UI thread in the first onResume, so the speak buttons and
        // the menu have an engine before the definition is shown, and onDestroy shuts it down.
        tts = new TextToSpeech(OneWordActivity.this, OneWordActivity.this);

        Runnable mLongCalculatingRunnable = new Runnable() {
            @Override
            public void run() {

                // The slow token pass runs off the UI thread; only the view work is posted back.
                formatDefinition(definition);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        linkDefinitionWords();

                        // Reset after linking so the next formatDefinition, such as a lookup,
                        // treats its first token as token 1.
                        tokenIndex = 0;
                    }
                });
            }
        };

        loadThread = new Thread(mLongCalculatingRunnable);
        loadThread.start();
    }

    @Override
    public void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            // tts is null only if startLoading never ran; stop ends the current utterance before
            // shutdown releases the engine.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    private void linkDefinitionWords() {

        // Clears the view, then appends each span; append makes the text Editable, which is why
        // the cast to Spannable further down holds.
        definitionView.setText("");

        plainText = new StringBuilder();

        for (int i = 0; i < definitionSpans.size(); i++) {
            definitionView.append(definitionSpans.get(i));
            // plainText gets the same characters as the view, so offsets from the BreakIterator
            // below are valid view offsets.
            plainText.append(definitionSpans.get(i));
        }

        // Needed for ClickableSpan taps to be delivered; it still scrolls.
        definitionView.setMovementMethod(LinkMovementMethod.getInstance());
        definitionView.setTextColor(getResources().getColor(R.color.black));

        Spannable spannableText = (Spannable) definitionView.getText();

        // Word boundaries alternate words and gaps; only segments starting with a letter or digit
        // get a span. Example: "   1) run" gives "   ", "1", ")", " ", "run", so "1" and "run"
        // become tappable.
        BreakIterator iterator = BreakIterator.getWordInstance();
        iterator.setText(plainText.toString());
        int start = iterator.first();

        for (int end = iterator.next();
             end != BreakIterator.DONE;
             start = end, end = iterator.next()) {

            String word = plainText.substring(start, end);

            if (Character.isLetterOrDigit(word.charAt(0))) {

                spannableText.setSpan(createDefinitionSpan(word), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
    }

    /**
     * Same as linkDefinitionWords for the panel, but keeps plainText local so the share text stays
     * the opened entry's; it replaces whatever findWord appended.
     */
    private void linkFindDefinitionWords() {

        findDefinitionView.setText("");

        StringBuilder plainText = new StringBuilder();

        for (int i = 0; i < definitionSpans.size(); i++) {
            findDefinitionView.append(definitionSpans.get(i));
            plainText.append(definitionSpans.get(i));
        }

        findDefinitionView.setMovementMethod(LinkMovementMethod.getInstance());
        findDefinitionView.setTextColor(getResources().getColor(R.color.black));

        Spannable spannableText = (Spannable) findDefinitionView.getText();

        BreakIterator iterator = BreakIterator.getWordInstance();
        iterator.setText(plainText.toString());
        int start = iterator.first();

        for (int end = iterator.next();
             end != BreakIterator.DONE;
             start = end, end = iterator.next()) {

            String word = plainText.substring(start, end);

            if (Character.isLetterOrDigit(word.charAt(0))) {

                spannableText.setSpan(createFindDefinitionSpan(word), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
    }

    /**
     * Called from onStart each time, replacing earlier listeners. onStart runs before onResume, so
     * onResume's setChecked(true) on the main box runs the checked branch below.
     */
    private void setupFavoriteListeners() {

        //Listener for favoritesCheckBox
        favoritesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking inserts a favourites row and marks the same _id as "true" in dictionary
                // and history; unchecking deletes it and writes "false". Flags are stored as
                // strings.
                if (isChecked) {

                    ContentValues favoritesValues = new ContentValues();
                    favoritesValues.put("_id", wordId);
                    favoritesValues.put("favorites_check_state", String.valueOf(true));
                    favoritesValues.put("word", word);
                    // The timestamp is favoritesTime of the opened entry; the panel box below
                    // stores the same value for the looked-up word.
                    favoritesValues.put("favorites_time", favoritesTime);
                    favoritesValues.put("definition", definition);

                    OneWordActivity.this.getContentResolver().insert(DictionaryProvider.favoritesUri, favoritesValues);

                    ContentValues dictionaryValues = new ContentValues();
                    dictionaryValues.put("check_state", String.valueOf(true));

                    getContentResolver().update(DictionaryProvider.dictionaryUri, dictionaryValues, "_id=?",
                            new String[]{"" + wordId});

                    ContentValues historyStatusValue = new ContentValues();
                    historyStatusValue.put("history_check_state", "true");

                    OneWordActivity.this.getContentResolver().update(DictionaryProvider.historyUri, historyStatusValue, "_id=?",
                            new String[]{"" + wordId});
                } else {

                    getContentResolver().delete(DictionaryProvider.favoritesUri, "_id=?", new
                            String[]{"" + wordId});

                    ContentValues dictionaryValue = new ContentValues();
                    dictionaryValue.put("check_state", String.valueOf(false));

                    getContentResolver().update(DictionaryProvider.dictionaryUri, dictionaryValue, "_id=?",
                            new String[]{"" + wordId});

                    ContentValues historyStatusValue = new ContentValues();
                    historyStatusValue.put("history_check_state", "false");

                    OneWordActivity.this.getContentResolver().update(DictionaryProvider.historyUri, historyStatusValue, "_id=?",
                            new String[]{"" + wordId});
                }

            }
        });

        // Same writes for the panel's word, keyed by foundId; findWord assigns foundId and
        // foundWord before calling setChecked, so a triggered listener writes the new entry.
        favoritesFindWordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    ContentValues favoritesValues = new ContentValues();
                    favoritesValues.put("_id", foundId);
                    favoritesValues.put("favorites_check_state", String.valueOf(true));
                    favoritesValues.put("word", foundWord);
                    favoritesValues.put("favorites_time", favoritesTime);
                    favoritesValues.put("definition", foundDefinition);

                    OneWordActivity.this.getContentResolver().insert(DictionaryProvider.favoritesUri, favoritesValues);

                    ContentValues dictionaryValues = new ContentValues();
                    dictionaryValues.put("check_state", String.valueOf(true));

                    getContentResolver().update(DictionaryProvider.dictionaryUri, dictionaryValues, "_id=?",
                            new String[]{"" + foundId});

                    ContentValues historyStatusValue = new ContentValues();
                    historyStatusValue.put("history_check_state", "true");

                    OneWordActivity.this.getContentResolver().update(DictionaryProvider.historyUri, historyStatusValue, "_id=?",
                            new String[]{"" + foundId});
                } else {

                    getContentResolver().delete(DictionaryProvider.favoritesUri, "_id=?", new
                            String[]{"" + foundId});

                    ContentValues dictionaryValue = new ContentValues();
                    dictionaryValue.put("check_state", String.valueOf(false));

                    getContentResolver().update(DictionaryProvider.dictionaryUri, dictionaryValue, "_id=?",
                            new String[]{"" + foundId});

                    ContentValues historyStatusValue = new ContentValues();
                    historyStatusValue.put("history_check_state", "false");

                    OneWordActivity.this.getContentResolver().update(DictionaryProvider.historyUri, historyStatusValue, "_id=?",
                            new String[]{"" + foundId});
                }

            }
        });

        closeFindWordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideFindWordLayout(true);
            }
        });
    }

    private void applyStatusBarColor() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // This colour is not black, so the else branch runs and adds
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor needs to take effect.
            int statusBarColor = Color.parseColor("#1565C0");

            if (statusBarColor == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(statusBarColor);
        }
    }

    /**
     * Returns the trimmed selection of a focused view, or "" otherwise.
     */
    private String getSelectedText(TextView textView) {
        CharSequence text = textView.getText();
        int length = text.length();
        String result = "";

        if (textView.isFocused()) {
            int selectionStart = textView.getSelectionStart();
            int selectionEnd = textView.getSelectionEnd();

            // Orders the bounds, as a selection dragged backwards has start after end (start 12,
            // end 5 reads 5 to 12), and clamps -1 for no selection to 0, giving "".
            int selectionStartFinal = Math.max(0, Math.min(selectionStart, selectionEnd));
            int selectionEndFinal = Math.max(0, Math.max(selectionStart, selectionEnd));

            result = text.subSequence(selectionStartFinal, selectionEndFinal).toString().trim();
        }

        return result;
    }

    private void findWord() {

        foundWords = new ArrayList<>();
        foundDefinitions = new ArrayList<>();

        findDefinitionView.setText("");

        // The argument has no wildcard of its own; it is the lowercased tapped word plus a
        // trailing space, e.g. "run ".
        cursor = getContentResolver().query(DictionaryProvider.dictionaryUri,
                null,
                "word LIKE ? ",
                new String[]{String.valueOf(selectedWord + " ")},
                null);

        // No row: toast and wordFound false, yet linkFindDefinitionWords below still runs and
        // refills the panel from the current definitionSpans.
        if (!cursor.moveToFirst()) {
            Toast.makeText(this, getResources().getString(R.string.find_word_missing), Toast.LENGTH_SHORT).show();
            wordFound = false;
        } else {

            sendLoadBroadcast(MainActivity.LoadEvent.Load_Start);

            // Collects accent_word and definition of every row, but only index 0 is shown; the id
            // and check state come from the first row.
            do {
                String foundedWord = cursor.getString(cursor.getColumnIndex("accent_word"));
                String foundedDefinition = cursor.getString(cursor.getColumnIndex("definition"));

                foundWords.add(foundedWord);
                foundDefinitions.add(foundedDefinition);
                wordFound = true;
                // Id and check state are those of the first row, whose word the panel shows.
                if (cursor.isFirst()) {
                    foundId = cursor.getInt(cursor.getColumnIndex("_id"));
                    checkState = cursor.getString(cursor.getColumnIndex("check_state"));
                }
                foundWord = foundWords.get(0).toString();
                foundDefinition = foundDefinitions.get(0).toString();

                // Same rule as favoritesState: any non-null value other than "false" checks the
                // box, which can fire its listener.
                if (checkState != null && !checkState.contentEquals("false")) {
                    favoritesFindWordCheckBox.setChecked(true);
                } else {
                    favoritesFindWordCheckBox.setChecked(false);
                }

                Log.d("333333333", "Word: " + foundedWord);
                Log.d("333333333", "Definition: " + foundedDefinition);

            } while (cursor.moveToNext());


            findWordView.setText(foundWords.get(0).toString());
            // Formats on the UI thread into the shared definitionSpans; the main view keeps the
            // text it already got.
            formatDefinition(foundDefinitions.get(0).toString());
            tokenIndex = 0;

            for (int i = 0; i < definitionSpans.size(); i++) {
                findDefinitionView.append(definitionSpans.get(i));
            }

            sendLoadBroadcast(MainActivity.LoadEvent.Load_Finish);
        }
        cursor.close();
        linkFindDefinitionWords();
    }

    private void showFindWordLayout() {

        Display display = this.getWindowManager().getDefaultDisplay();
        int height = display.getHeight();

        // Panel takes 3/7 of the display height, pinned to the bottom: a 1920-pixel display gives
        // 5760 / 7 = 822 pixels.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height * 3 / 7);

        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        findWordLayout.setLayoutParams(rl);
        findWordLayout.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.in_from_top);
        animation.setDuration(300);
        findWordLayout.setAnimation(animation);
    }

    private void hideFindWordLayout(boolean withAnimation) {

        // INVISIBLE stops drawing and touches while keeping the view's layout params.
        findWordLayout.setVisibility(View.INVISIBLE);

        if (withAnimation) {
            Animation animationHide = AnimationUtils.loadAnimation(this, R.anim.in_from_bottom);
            animationHide.setDuration(300);
            findWordLayout.setAnimation(animationHide);
        }
    }

    private void setupTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window transitions exist only from API 21, hence the version check; Fade runs 2000
            // ms.
            getWindow().setEnterTransition(new Fade().setDuration(2000));
            getWindow().setReturnTransition(new Slide());
        }
    }

    // Implements TextToSpeech.OnInitListener.
    public void onInit(int status) {

        Log.e("TTS", "Enter");
        // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
        if (status == TextToSpeech.SUCCESS) {

            Log.e("TTS", "Success");

            // set English as language for tts
            int result;

            Pattern PATTERN_EN_DEF = Pattern.compile
                    (getResources().getString(R.string.patternEn));

            Pattern PATTERN_RU_DEF = Pattern.compile
                    (getResources().getString(R.string.patternRu));

            Matcher matcherEn = PATTERN_EN_DEF.matcher(word);
            Matcher matcherRu = PATTERN_RU_DEF.matcher(word);

            if (matcherEn.matches() || matcherRu.matches()) {

                result = tts.setLanguage(Locale.ENGLISH);
            } else {
                result = 0;
            }

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.one_word_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.shareOneWord:
                try {
                    Intent shareOneWord = new Intent(Intent.ACTION_SEND);
                    shareOneWord.setType("text/plain");
                    // wordText and fullText are built, but the shared text is plainText, the
                    // formatted main definition.
                    String wordText = word + "\n\n";
                    String fullText = wordText + extraText + "\n";

                    shareOneWord.putExtra(Intent.EXTRA_SUBJECT, word + " " +
                            getResources().getString(R.string.share_from_dictionary));
                    shareOneWord.putExtra(Intent.EXTRA_TEXT, plainText.toString());

                    String from = getResources().getString(R.string.share_in);
                    startActivity(Intent.createChooser(shareOneWord, from));

                } catch (Exception e) {
                }

                return true;

            case android.R.id.home:
                finish();
                return true;

            case R.id.copyWordToClipboard:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                clipboardManager.setText(word);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        super.onPause();
        // Any non-empty value makes onResume skip startLoading.
        pauseMarker = "checkThis!";
    }

    @Override
    protected void onStart() {

        super.onStart();
        setupFavoriteListeners();
        Log.d("ID11", wordId + " and Check_State " + favoritesState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Size preference is a string in sp, default "20"; headwords get 4 more, so 20 gives 24.
        Float tvSize = Float.valueOf(PreferenceManager.getDefaultSharedPreferences(this).
                getString("text_list_preference", "20"));

        wordView.setText(word);
        wordView.setTextSize(tvSize + 4);

        findWordView.setTextSize(tvSize + 4);

        // Runs only on the first resume; a NullPointerException during start is swallowed.
        try {
            if (pauseMarker.contentEquals("")) {
                startLoading();
            }
        } catch (NullPointerException e) {
        }

        definitionView.setTextSize(tvSize);
        findDefinitionView.setTextSize(tvSize);

        // Inserts a history row on every resume when accentWord was set, using favoritesTime as
        // history_time.
        if (sourceInfo != null) {

            ContentValues values = new ContentValues();
            values.put("_id", wordId);
            values.put("word", word);
            values.put("history_time", favoritesTime);
            values.put("definition", definition);

            getContentResolver().insert(DictionaryProvider.historyUri, values);

        }

        // Done after listeners are set in onStart, so a checked state runs the favourites writes
        // again.
        if (favoritesState != null && !favoritesState.contentEquals("false")) {
            favoritesCheckBox.setChecked(true);
        } else {
            favoritesCheckBox.setChecked(false);
        }
    }

    public void sendLoadBroadcast(MainActivity.LoadEvent loadState) {

        Intent loadIntent = new Intent();
        loadIntent.setAction("com.ralbetra.englishdictionarypremium.ACTION_LOAD");
        // Sent as the enum ordinal, so receivers depend on the declaration order of
        // MainActivity.LoadEvent.
        loadIntent.putExtra("com.ralbetra.englishdictionarypremium.EXTRA_LOAD_VALUE", loadState.ordinal());
        // Local broadcast, so only receivers registered with LocalBroadcastManager in this process
        // see it.
        android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(loadIntent);
    }

}
