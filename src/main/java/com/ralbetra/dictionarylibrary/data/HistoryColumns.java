/*
 * Static readers for one cursor row, looking each column up by name on every call: _ID and
 * words_id as ints, and word, history_check_state and definition as strings.
 */
package com.ralbetra.dictionarylibrary.data;

import android.database.Cursor;
import android.provider.BaseColumns;

public class HistoryColumns {
	public static int getId(Cursor cursor) {
		return cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));	
	}
	
	/**
	 * words_id is a separate integer column from the row's own _ID.
	 */
	public static int getWordsId(Cursor cursor) {
		return cursor.getInt(cursor.getColumnIndex("words_id"));	
	}
	
	public static String getWord(Cursor cursor) {
	  return cursor.getString(cursor.getColumnIndex("word"));
	}
	
	public static String getHistoryCheckState(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("history_check_state"));
	}
	
	public static String getDefinition(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("definition"));
	}
}
