/*
 * Static readers for the current cursor row: _ID as an int, and word, favorites_check_state and
 * definition as strings. Each looks up its column index on every call.
 */
package com.ralbetra.dictionarylibrary.data;

import android.database.Cursor;
import android.provider.BaseColumns;

public class FavoritesColumns {
	public static int getId(Cursor cursor) {
		return cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));	
	}
	
	public static String getWord(Cursor cursor) {
	  return cursor.getString(cursor.getColumnIndex("word"));
	}
	
	public static String getFavoritesCheckState(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("favorites_check_state"));
	}
	
	public static String getDefinition(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("definition"));
	}
}
