/*
 * One row of the main word list. bind() reads the row id, check state, accented word and
 * definition from the cursor's current row through AccentWordColumns. It then shows the word and
 * definition and sizes the word from the preferences. The getters return those copies.
 */
package com.ralbetra.englishdictionarypremium.view;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.dictionarylibrary.data.AccentWordColumns;
import com.ralbetra.englishdictionarypremium.R;

public class WordsListItemView extends LinearLayout {
    private Cursor cursor;

    private final TextView definitionTextView;

    private String word;

    private String definition;

    /**
     * Check state copied from the cursor in bind(), as AccentWordColumns returns it.
     */
    private String wordsCheckState;

    private TextView wordTextView;

    private int wordId;

    public WordsListItemView(Context context) {
        super(context);
        inflate(context, R.layout.words_list_item, this);
        wordTextView = (TextView) findViewById(R.id.word);
        definitionTextView = (TextView) findViewById(R.id.word_definition);
    }

    public void bind(Cursor cursor) {
        this.cursor = cursor;

        wordId = AccentWordColumns.getId(this.cursor);

        wordsCheckState = AccentWordColumns.getCheckState(this.cursor);

        // The word shown and returned by getWord() is the accented form read by getAccentWord().
        word = AccentWordColumns.getAccentWord(this.cursor);
        wordTextView.setText(word);
        // Read and parsed again on each bind. With no stored preference, the string "20" gives 20
        // scaled pixels.
        Float textSize = Float.valueOf(PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("text_list_preference", "20"));
        //Помогает устанавливать размер шрифта полученный из SharedPreference
        wordTextView.setTextSize(textSize);

        definition = AccentWordColumns.getDefinition(this.cursor);
        definitionTextView.setText(definition);
    }

    public String getDefinition() {
        return definition;
    }

    public String getWordsCheckState() {
        return wordsCheckState;
    }

    /**
     * Returns the row id from bind() instead of the view id. It is 0 before the first bind.
     */
    @Override
    public int getId() {
        return wordId;
    }

    public String getWord() {
        return word;
    }
}
