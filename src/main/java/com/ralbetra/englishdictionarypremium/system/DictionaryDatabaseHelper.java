/*
 * Opens the dictionary as an SQLite database stored under the external storage root instead of the
 * app's private database folder, at schema version 68. onCreate adds no tables, and an upgrade
 * from a lower stored version only creates dict_personal if it is missing.
 */
package com.ralbetra.englishdictionarypremium.system;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

public class DictionaryDatabaseHelper extends SQLiteOpenHelper {

    private Context context;
    private String logTag = "TAG";
    private boolean initialized = false;

    public DictionaryDatabaseHelper(Context context) {
        super(context, "" + Environment.getExternalStorageDirectory() + File.separator + "Android/data/com.ralbetra.englishdictionarypremium/" + "english_dictionary", null, 68);

        this.context = context;

    }



    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if(newVersion > oldVersion){

            try{

                // Any SQLiteException is swallowed, so the upgrade still completes and the stored
                // version still becomes 68.
                db.execSQL("create table if not exists dict_personal (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, history_time TEXT, definition TEXT)");

            }catch (SQLiteException e){}

        }

    }
}
