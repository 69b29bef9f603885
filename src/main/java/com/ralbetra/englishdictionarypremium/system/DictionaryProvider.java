/*
 * Exposes the dictionary database through content URIs, mapping each of five paths to the table of
 * the same name and running deletes, inserts, queries and updates on it through a
 * DictionaryDatabaseHelper. Every method resolves its URI with one static UriMatcher, picks the
 * table in a switch and throws IllegalArgumentException for any code it does not list. Writes end
 * by notifying observers of the URI, and query registers its cursor on that same URI, so open
 * cursors learn of changes. The accepted tables differ by operation: dict_empty can only be read,
 * and dict_favorites cannot be updated.
 */
package com.ralbetra.englishdictionarypremium.system;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;

import com.ralbetra.englishdictionarypremium.activity.MainActivity;

import java.io.File;

public class DictionaryProvider extends ContentProvider {


    /**
     * These are the URIs other classes hand to a ContentResolver; each path must match one
     * registered in the static block, or the methods throw.
     */
    public static final Uri    dictionaryUri  = Uri.parse("content://com.ralbetra.englishdictionarypremium.provider/dictionary");
    public static final Uri    historyUri   = Uri.parse("content://com.ralbetra.englishdictionarypremium.provider/dict_history");
    public static final Uri    emptyUri   = Uri.parse("content://com.ralbetra.englishdictionarypremium.provider/dict_empty");
    public static final Uri    favoritesUri   = Uri.parse("content://com.ralbetra.englishdictionarypremium.provider/dict_favorites");
    public static final  Uri    personalUri   = Uri.parse("content://com.ralbetra.englishdictionarypremium.provider/dict_personal");


    /**
     * Shared by every instance and filled once by the static initializer; unknown paths match as
     * NO_MATCH (-1), which every switch sends to its default case.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);


    private DictionaryDatabaseHelper databaseHelper;
    /**
     * Set in onCreate only when the file is large enough, and reassigned by delete and insert from
     * the helper.
     */
    private SQLiteDatabase database;
    private File databaseFile;
    private String logTag = "TAG";
    private String databaseName = "english_dictionary";
    private String packagePath = "/com.ralbetra.englishdictionarypremium/";
    private String externalDataDir = "Android/data";
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    static{

        // Codes 1 to 5 are the values every switch below tests, so changing one here means
        // changing each switch.
        uriMatcher.addURI("com.ralbetra.englishdictionarypremium.provider", "dictionary", 1);
        uriMatcher.addURI("com.ralbetra.englishdictionarypremium.provider", "dict_history", 2);
        uriMatcher.addURI("com.ralbetra.englishdictionarypremium.provider", "dict_empty", 3);
        uriMatcher.addURI("com.ralbetra.englishdictionarypremium.provider", "dict_favorites", 4);
        uriMatcher.addURI("com.ralbetra.englishdictionarypremium.provider", "dict_personal", 5);


    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int affectedRows;
        // The helper opens the file on its first call and hands back the same open database
        // afterwards.
        database = databaseHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)){
            case 1:
                affectedRows = database.delete("dictionary", selection, selectionArgs);
            break;
            case 2:
                affectedRows = database.delete("dict_history", selection, selectionArgs);
                break;
            case 4:
                affectedRows = database.delete("dict_favorites", selection, selectionArgs);
                break;
            case 5:
                affectedRows = database.delete("dict_personal", selection, selectionArgs);
            break;
            default:
                // dict_empty (code 3) lands here as well, so rows can never be deleted from it.
                throw new IllegalArgumentException("Unsupported URI " + uri);
        }

        // Observers of this URI, including cursors returned by query, are told to reload even when
        // no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return affectedRows;
    }

    @Override
    public String getType(Uri uri) {


        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        int uriType = uriMatcher.match(uri);
        database = databaseHelper.getWritableDatabase();

        String table;

        switch (uriType){

            case 1:
                table = "dictionary";
                break;
            case 2:
                table = "dict_history";
                break;
            case 4:
                table = "dict_favorites";
                break;
            case 5:
                table = "dict_personal";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);

        }

        // SQLiteDatabase.insert returns the new row id, or -1 if the row could not be written.
        long id = database.insert(table, null, values);

        getContext().getContentResolver().notifyChange(uri, null);

        // The result holds only the table and id: a history row given id 42 returns
        // dict_history/42, and a failed insert returns dict_history/-1.
        return Uri.parse(table + "/" + id);
    }

    @Override
    public boolean onCreate() {

        databaseHelper = new DictionaryDatabaseHelper(getContext());

        // This is the same file the helper opens: the external storage root plus
        // "/Android/data/com.ralbetra.englishdictionarypremium/english_dictionary".
        databaseFile = new File(Environment.getExternalStorageDirectory() + File.separator + externalDataDir + packagePath + databaseName);

        // length() is 0 when the file does not exist, so a missing file also skips the open.
        long actuallyDatabaseSize = databaseFile.length();

        // Open the database only once the external file has its full expected size
        if(actuallyDatabaseSize >= MainActivity.expectedFileSize) {

            database = databaseHelper.getWritableDatabase();

        }


        preferences = getContext().getSharedPreferences("loadWords", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        String tableName;
        Cursor cursor;


        switch (uriMatcher.match(uri)){

            case 1:
                tableName = "dictionary";
                queryBuilder.setTables(tableName);
                // Each table case builds its own SELECT through the query builder with no grouping
                // or having clause, passing the caller's projection, filter and order straight
                // through.
                cursor = queryBuilder.query(databaseHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 2:
                tableName = "dict_history";
                queryBuilder.setTables(tableName);
                cursor = queryBuilder.query(databaseHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 4:
                tableName = "dict_favorites";
                queryBuilder.setTables(tableName);
                cursor = queryBuilder.query(databaseHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 5:
                tableName = "dict_personal";
                queryBuilder.setTables(tableName);
                cursor = queryBuilder.query(databaseHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            // dict_empty can be read here, unlike in delete, insert and update.
            case 3:


                queryBuilder.setTables("dict_empty");
                cursor = queryBuilder.query(databaseHelper.getReadableDatabase(), projection, selection,
                        selectionArgs, null, null, sortOrder);



                File file = null;

                String filepath = Environment.getExternalStorageDirectory().getPath();
                file = new File(Environment.getExternalStorageDirectory().toString() + "/" + externalDataDir + "/" + packagePath + "/" + databaseName );

                break;


            default:
                throw new IllegalArgumentException("Unknown URI");
        }


        // Binding the cursor to the request URI lets the notifyChange calls in delete, insert and
        // update mark it as changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);


        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        String table;

        switch (uriType){

            case 1:
                table = "dictionary";
                break;
            case 2:
                table = "dict_history";
                break;
            case 5:
                table = "dict_personal";
                break;
            // dict_favorites (code 4) and dict_empty (code 3) both end in this exception.
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);

        }

        // Returns how many rows matched; a null selection updates every row in the table.
        int rowsUpdated = db.update(table,
                values,
                selection,
                selectionArgs);

        getContext().getContentResolver().notifyChange(uri, null);

        return rowsUpdated;
    }
}
