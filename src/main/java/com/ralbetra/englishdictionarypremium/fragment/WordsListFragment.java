/*
 * Shows a searchable list of dictionary words: each change to the filter field restarts loader 1,
 * whose query is built from the typed text and the saved search settings, and the resulting cursor
 * is swapped into a cursor adapter wrapped in a fade-in animation adapter. The adapter must exist
 * before the view is built and before results arrive, so onCreate creates it right after
 * registering the loader. Voice input and the clear-icon touch both feed text back into the same
 * field, so they reach the list through the text watcher. A counter kept in private preferences
 * grows on every pause and triggers a rate dialog on start once it reaches 1000.
 */
package com.ralbetra.englishdictionarypremium.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.ralbetra.dictionarylibrary.base.BaseFragment;
import com.ralbetra.dictionarylibrary.data.SearchActions;
import com.ralbetra.dictionarylibrary.util.ParcelableWord;
import com.ralbetra.dictionarylibrary.util.SettingsStore;
import com.ralbetra.englishdictionarypremium.R;
import com.ralbetra.englishdictionarypremium.activity.OneWordActivity;
import com.ralbetra.englishdictionarypremium.adapter.WordsListCursorAdapter;
import com.ralbetra.englishdictionarypremium.system.DictionaryProvider;
import com.ralbetra.englishdictionarypremium.view.WordsListItemView;

import java.util.ArrayList;

public class WordsListFragment extends BaseFragment implements KeyboardView.OnKeyboardActionListener, LoaderManager.LoaderCallbacks<Cursor>, TextWatcher, View.OnKeyListener, AdapterView.OnItemClickListener {
    KeyboardView keyboardView;
    private Dialog rateDialog;
    private Button rateOkButton, rateDisagreeButton;
    private long lastClickTime;
    private EditText filterEditText;
    private boolean vibrationEnabled;
    private WordsListCursorAdapter adapter;
    private Cursor cursor;
    private int rateAppCount = 0;
    private String findData, selectionClause, limitClause;
    private String colorSetting;
    private final String spSaveKey = "spSaveET";
    private Boolean changeKbd;
    private SharedPreferences sharedPrefs, changeKbdPrefs;
    private View rootView;
    private RelativeLayout wordsLayout;
    private ListView listView;
    private AlphaInAnimationAdapter animatedAdapter;
    private SharedPreferences searchPrefs;
    private SharedPreferences defaultPrefs;
    private int searchMode;
    private ImageButton voiceSearchButton;
    private int sortMode;

    /**
     * Passes the field's window token with no flags, so the soft keyboard tied to that field's
     * window is closed whatever flags opened it.
     */
    private void hideKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Request code 100 is the value onActivityResult checks, so the two must stay equal or
     * dictated text is never applied.
     */
    private void startVoiceSearch(ImageButton voiceSearchButton) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getResources().getString(R.string.voice_search_menu_dictate_word));
        try {
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            // No speech recognition activity is available
        }
    }

    /**
     * Builds a title-less dialog from its layout; the Ok button opens the link held in a string
     * resource through ACTION_VIEW, and both buttons dismiss the dialog.
     */
    private void showRateDialog() {
        rateDialog = new Dialog(getActivity());
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.dialog_rate_app);
        rateDisagreeButton = (Button) rateDialog.findViewById(R.id.btn_rate_disagree);
        rateOkButton = (Button) rateDialog.findViewById(R.id.btn_rate_ok);
        rateDialog.show();
        rateDisagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateDialog.dismiss();
            }
        });
        rateOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getResources().getString(R.string.premium_version_link)));
                startActivity(intent);
                rateDialog.dismiss();
            }
        });

    }

    /**
     * Rebuilds the query from current settings on every restart, so a sort choice saved by
     * showSortDialog only takes effect at the next text change. Both placeholders get the same
     * pattern, one matched against accent_word and one against word.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        searchMode = SettingsStore.getChooseDatabase(getContext());
        sortMode = SettingsStore.getSearchSortMethod(getContext());
        // Null args (empty or whitespace-only filter) leave this empty, so the non-exact patterns
        // become "%" and match every word up to the row cap.
        findData = "";
        searchPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (args != null) {
            findData = args.getString("FIND_DATA");
        }
        // Passed in the sort-order slot, so rows are ordered by _id and the LIMIT text is appended
        // after it.
        limitClause = "_id LIMIT 500";
        final boolean matchDiacs = searchPrefs.getBoolean(
                SearchActions.putDiacriticSearch, false);
        final boolean matchAll = searchPrefs.getBoolean(
                SearchActions.matchWordsSearch, false);
        selectionClause = "accent_word LIKE ? OR word LIKE ? ";

        String[] selectionArgs;
        // Exact mode uses the text with no wildcards. Otherwise sort mode 0 matches prefixes, 1
        // suffixes and any other value substrings: for "cat", 0 gives "cat%" (matches "category"),
        // 1 gives "%cat" (matches "bobcat"), 2 gives "%cat%" (matches "locate").
        if (matchAll) {
            selectionArgs = new String[]{String.valueOf(findData),
                    String.valueOf(findData)};
        } else {
            String startsWith = findData + "%";
            String endsWith = "%" + findData;
            String contains = "%" + findData + "%";
            if (sortMode == 0) {
                selectionArgs = new String[]{String.valueOf(startsWith),
                        String.valueOf(startsWith)};
            } else if (sortMode == 1) {
                selectionArgs = new String[]{String.valueOf(endsWith),
                        String.valueOf(endsWith)};
            } else {
                selectionArgs = new String[]{String.valueOf(contains),
                        String.valueOf(contains)};
            }
        }

        return new CursorLoader(getActivity(), DictionaryProvider.dictionaryUri, null,
                selectionClause, selectionArgs, limitClause);
    }

    /**
     * Picks a colour-themed layout from the string setting: "1" to "4" choose blue, purple, yellow
     * and green, and the default "5" or any other value uses the plain layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        colorSetting = defaultPrefs.getString("keyboard_color_list_preference", "5");
        if (colorSetting.equals("1")) {
            rootView = inflater.inflate(R.layout.fragment_words_list_blue, null);
        } else if (colorSetting.equals("2")) {
            rootView = inflater.inflate(R.layout.fragment_words_list_purple, null);
        } else if (colorSetting.equals("3")) {
            rootView = inflater.inflate(R.layout.fragment_words_list_yellow, null);
        } else if (colorSetting.equals("4")) {
            rootView = inflater.inflate(R.layout.fragment_words_list_green, null);
        } else {
            rootView = inflater.inflate(R.layout.fragment_words_list, null);
        }
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        vibrationEnabled = defaultPrefs.getBoolean("off_vibration", true);
        listView = (ListView) rootView.findViewById(R.id.words_list);
        filterEditText = (EditText) rootView.findViewById(R.id.filterWords);
        keyboardView = (KeyboardView) rootView.findViewById(R.id.keyboardView);
        wordsLayout = (RelativeLayout) rootView.findViewById(R.id.wordsListRelativeLayout);
        filterEditText.addTextChangedListener(this);
        filterEditText.setOnTouchListener(new View.OnTouchListener() {
            final int drawableLeft = 0, drawableTop = 1, drawableRight = 2, drawableBottom = 3;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the right compound drawable clears the filter
                if (event.getAction() == (MotionEvent.ACTION_UP)) {
                    // Left edge of the right compound drawable: the field's right coordinate minus
                    // the drawable's width; an up event at or past it clears the text, which in
                    // turn resets the list through onTextChanged.
                    int i = filterEditText.getRight() -
                            filterEditText.getCompoundDrawables()[drawableRight].getBounds().width();
                    if (event.getRawX() >= i) {
                        filterEditText.setText("");
                        return true;
                    } else
                        return false;
                }
                return false;
            }
        });
        voiceSearchButton = (ImageButton) rootView.findViewById(R.id.btnVoiceSearch);
        voiceSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVoiceSearch(voiceSearchButton);
            }
        });
        LayoutInflater blankInflater = (LayoutInflater)
                getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Added as a non-selectable footer, so it adds blank space below the last word and never
        // reaches onItemClick.
        View blankView = blankInflater.inflate(R.layout.view_for_list,
                null, false);
        listView.addFooterView(blankView, null, false);
        changeKbdPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        changeKbd = changeKbdPrefs.getBoolean("change_kbd", false);
        Log.d("333333", PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean("translate_word_service", false) + "");
        // Focus and an always-visible soft input mode are set here so the keyboard is shown as
        // soon as the list opens.
        filterEditText.setFocusableInTouchMode(true);
        filterEditText.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(filterEditText, 0);
        listView.setOnItemClickListener(this);
        // This relies on adapter having been assigned in onCreate(Bundle) before this method runs.
        // Otherwise the wrapper is built around null.
        animatedAdapter = new AlphaInAnimationAdapter(adapter);
        animatedAdapter.setAbsListView(listView);
        listView.setAdapter(animatedAdapter);
        return rootView;
    }


    /**
     * Only the first recognition result is used; putting it in the field fires onTextChanged,
     * which restarts the loader with the dictated word.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK
                && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            filterEditText.setText(result.get(0));
        }
    }

    /**
     * Clearing the cursor here stops the adapter from reading one the loader is about to close.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }

    /**
     * Keeps the delivered cursor in a field and hands it to the adapter; the loader owns it, so it
     * is not closed here.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        this.cursor = cursor;
        adapter.swapCursor(this.cursor);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared before inflating so items from the activity or an earlier inflation
        // are not shown twice.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int item_id = item.getItemId();
        if (item_id == R.id.search_sort) {
            showSortDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog opens with the stored sort mode checked, and each tap saves the new index at
     * once; returning true lets the selection be accepted. The list itself is not reloaded here.
     */
    public void showSortDialog() {
        sortMode = SettingsStore.getSearchSortMethod(getContext());
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .title(R.string.dialog_search_sort_title)
                .items(R.array.entry_values_search_sort)
                .itemsCallbackSingleChoice(sortMode, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        SettingsStore.setSearchSortMethod(getContext(), which);
                        return true;
                    }
                })
                .positiveText(R.string.dialog_search_sort_positive_text)
                .build();
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * The trimmed text decides the branch, but the untrimmed field text is what is sent, so
     * leading or trailing spaces stay in the pattern. The isAdded check skips restarts when the
     * text changes while the fragment is detached.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (isAdded()) {
            Bundle data = new Bundle();
            CharSequence charSequenceSearchData = s;
            if (!charSequenceSearchData.toString().trim().equals("")) {
                data.putString("FIND_DATA", filterEditText.getText()
                        .toString());
                // Loader id 1 is the same id used in onCreate(Bundle). Both branches must keep using it.
                getLoaderManager().restartLoader(1, data, this);
            } else {
                getLoaderManager().restartLoader(1, null, this);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The loader is registered before the adapter is created in the same call; results only reach
     * onLoadFinished later, after the adapter is assigned.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getLoaderManager().initLoader(1, null, this);
        adapter = new WordsListCursorAdapter(getActivity(), null);
        setHasOptionsMenu(true);
    }

    /**
     * Every clickable row is a WordsListItemView, since the footer is not selectable, so the cast
     * holds. The word is packed with the "history" tag and the click time and sent to
     * OneWordActivity under the class's canonical name, which the receiving side has to read with
     * the same key.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        lastClickTime = System.currentTimeMillis();
        WordsListItemView wordsListItemView = (WordsListItemView) view;
        ParcelableWord parcelableWord = new ParcelableWord(wordsListItemView.getWord(),
                wordsListItemView.getDefinition(), "history",
                wordsListItemView.getWordsCheckState(), wordsListItemView.getId(), lastClickTime);
        Intent intent = new Intent(getActivity(), OneWordActivity.class);
        intent.putExtra(ParcelableWord.class.getCanonicalName(), parcelableWord);
        startActivity(intent);
    }

    /**
     * Returning false leaves the key event unconsumed, so the view still handles it normally.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.d("TAG", "onKey? keyCode=" + keyCode);
        return false;
    }

    @Override
    public void onPress(int primaryCode) {

    }

    /**
     * Keyboard view callbacks from here on only log or do nothing; typing reaches the list through
     * the text watcher, not through these.
     */
    @Override
    public void onRelease(int primaryCode) {
        Log.d("TAG", "onRelease? primaryCode=" + primaryCode);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

    }

    @Override
    public void onText(CharSequence text) {
        Log.d("TAG", "onText? \"" + text + "\"");
    }

    @Override
    public void swipeLeft() {
        Log.d("TAG", "swipeLeft");
    }

    @Override
    public void swipeRight() {
        Log.d("TAG", "swipeRight");
    }

    @Override
    public void swipeDown() {
        Log.d("TAG", "swipeDown");
    }

    @Override
    public void swipeUp() {
        Log.d("TAG", "swipeUp");
    }

    /**
     * The check is for exactly 1000, so the dialog appears on the start after the 1000th pause,
     * and the counter is then stored as 0 to begin the next cycle.
     */
    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences prefs = getActivity().getSharedPreferences("rate_app_inc", Context.MODE_PRIVATE);
        rateAppCount = prefs.getInt("rate_app_inc", 0);
        if (rateAppCount == 1000) {
            showRateDialog();
            rateAppCount = 0;
            prefs.edit().putInt("rate_app_inc", rateAppCount).apply();
        }
    }

    /**
     * When the clear setting is on, emptying the field fires onTextChanged and reloads the full
     * list each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(R.string.words_list_fragment_title);
        SharedPreferences checkPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Boolean bool = checkPrefs.getBoolean(SearchActions.clearEdittextSearch, false);
        if (bool) {
            filterEditText.setText("");
        }
        InputMethodManager InputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        InputManager.showSoftInput(filterEditText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Closing the keyboard here keeps it from staying open over the next screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard(getActivity(), filterEditText);
        SharedPreferences prefs = getActivity().getSharedPreferences("rate_app_inc", Context.MODE_PRIVATE);
        rateAppCount = prefs.getInt("rate_app_inc", 0);
        // Each call adds one to the persisted counter that onStart() checks against 1000.
        rateAppCount++;
        prefs.edit().putInt("rate_app_inc", rateAppCount).apply();
    }
}
