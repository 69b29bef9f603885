/*
 * Static readers that fetch _ID as an int and word and definition as strings from the cursor's
 * current row, found by column name.
 */
package com.ralbetra.dictionarylibrary.data;

import android.database.Cursor;
import android.provider.BaseColumns;

public class WordColumns {
	public static int getId(Cursor cursor) {
		return cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));	
	}
	
	public static String getWord(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("word"));
	}
	
	public static String getDefinition(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("definition"));
	}
}
