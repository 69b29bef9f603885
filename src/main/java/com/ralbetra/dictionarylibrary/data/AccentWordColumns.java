/*
 * Static helpers that read the current cursor row by column name: _ID as an int, and check_state,
 * accent_word and definition as strings. The cursor must already be on a row.
 */
package com.ralbetra.dictionarylibrary.data;

import android.database.Cursor;
import android.provider.BaseColumns;

public class AccentWordColumns {
	public static int getId(Cursor cursor) {
		return cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));	
	}
	
	public static String getCheckState(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("check_state"));
	}
	
	public static String getAccentWord(Cursor cursor) {
	  return cursor.getString(cursor.getColumnIndex("accent_word"));
	}
	
	public static String getDefinition(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("definition"));
	}
}
