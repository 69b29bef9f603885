package com.ralbetra.englishdictionarypremium.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.englishdictionarypremium.view.FavoriteWordItemView;

/**
 * Shows favourite rows, creating one FavoriteWordItemView per visible row and letting that view
 * read its cursor row.
 */
public class FavoriteWordCursorAdapter extends CursorAdapter {
    public FavoriteWordCursorAdapter(Context context, Cursor c) {
        super(context, c);
    }

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return new FavoriteWordItemView(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Safe only because newView always returns FavoriteWordItemView; change both methods together.
		FavoriteWordItemView wordItemView = ( FavoriteWordItemView ) view;
		wordItemView.bind(cursor);
	}
}
