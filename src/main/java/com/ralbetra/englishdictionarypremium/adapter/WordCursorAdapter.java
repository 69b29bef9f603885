package com.ralbetra.englishdictionarypremium.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.englishdictionarypremium.view.WordListItemView;

/**
 * Shows word rows, creating one WordListItemView per visible row and letting that view read its
 * cursor row.
 */
public class WordCursorAdapter extends CursorAdapter {
    public WordCursorAdapter(Context context, Cursor c) {
        super(context, c);
    }

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return new WordListItemView(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Safe only because newView always returns WordListItemView; change both methods together.
		WordListItemView wordItemView = ( WordListItemView ) view;
		wordItemView.bind(cursor);
	}
}
