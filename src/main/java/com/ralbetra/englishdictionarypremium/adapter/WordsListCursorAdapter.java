package com.ralbetra.englishdictionarypremium.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.englishdictionarypremium.view.WordsListItemView;

/**
 * Shows dictionary rows, creating one WordsListItemView per visible row and letting that view
 * read its cursor row.
 */
public class WordsListCursorAdapter extends CursorAdapter {
    public WordsListCursorAdapter(Context context, Cursor c) {
        super(context, c);
    }

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return new WordsListItemView(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Safe only because newView always returns WordsListItemView; change both methods
		// together.
		WordsListItemView wordItemView = ( WordsListItemView ) view;
		wordItemView.bind(cursor);
	}

}
