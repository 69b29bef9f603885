package com.ralbetra.englishdictionarypremium.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.englishdictionarypremium.view.PersonalWordItemView;

/**
 * Shows personal word rows, creating one PersonalWordItemView per visible row and letting that view
 * read its cursor row.
 */
public class PersonalWordCursorAdapter extends CursorAdapter {
    public PersonalWordCursorAdapter(Context context, Cursor c) {
        super(context, c);
    }

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return new PersonalWordItemView(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Safe only because newView always returns PersonalWordItemView; change both methods
		// together.
		PersonalWordItemView wordItemView = ( PersonalWordItemView ) view;
		wordItemView.bind(cursor);
	}
}
