package com.ralbetra.englishdictionarypremium.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.englishdictionarypremium.view.HistoryWordItemView;

/**
 * Shows history rows, creating one HistoryWordItemView per visible row and letting that view read
 * its cursor row.
 */
public class HistoryWordCursorAdapter extends CursorAdapter {
    public HistoryWordCursorAdapter(Context context, Cursor c) {
        super(context, c);
    }



	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return new HistoryWordItemView(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Safe only because newView always returns HistoryWordItemView; change both methods
		// together.
		HistoryWordItemView wordItemView = ( HistoryWordItemView ) view;
		wordItemView.bind(cursor);
	}
	
}
