/*
 * Lists the user's personal words from DictionaryProvider.personalUri and lets the user add, open
 * and delete them. onCreate starts loader 1 and creates the adapter with no cursor. onCreateLoader
 * builds the query with a sort order read from SettingsStore, and onLoadFinished puts the result
 * into the adapter and keeps it in the shared cursor field. Adding goes through a dialog that
 * inserts via the content resolver, and a tap opens the row in OneWordActivity. Deleting first
 * moves that shared cursor to the pressed row, then reads the row's _id from it.
 */
package com.ralbetra.englishdictionarypremium.fragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.ralbetra.dictionarylibrary.util.ParcelableWord;
import com.ralbetra.dictionarylibrary.util.SettingsStore;
import com.ralbetra.dictionarylibrary.base.BaseFragment;
import com.ralbetra.dictionarylibrary.data.WordColumns;
import com.ralbetra.dictionarylibrary.data.SortConstants;
import com.ralbetra.englishdictionarypremium.R;
import com.ralbetra.englishdictionarypremium.activity.OneWordActivity;
import com.ralbetra.englishdictionarypremium.adapter.PersonalWordCursorAdapter;
import com.ralbetra.englishdictionarypremium.system.DictionaryProvider;
import com.ralbetra.englishdictionarypremium.view.PersonalWordItemView;

/**
 * Fragment used to diplay user's added personal words and their definitions
 *
 */
public class PersonalWordsFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * The button fields are reassigned each time a dialog is built; cancelButton is shared by the
     * add and delete dialogs.
     */
    private Button confirmAddButton;
    private Button confirmDeleteButton;
    private Button cancelButton;
    /**
     * ORDER BY clause handed to the CursorLoader, derived from sortMode in onCreateLoader.
     */
    private String sortOrder;
    private String sortMode;
    private View rootView;
    private ListView listView;
    private PersonalWordCursorAdapter adapter;
    /**
     * Holds whichever dialog was built last; every button handler dismisses through this field.
     */
    private Dialog dialog;
    /**
     * Set when the add dialog opens and stored as history_time; also set on each item tap and
     * passed into the ParcelableWord.
     */
    private long timestamp;
    private EditText wordEdit;
    private EditText definitionEdit;
    /**
     * Latest cursor from the loader, also used as a row pointer: it is moved to the pressed row
     * before a delete reads its id.
     */
    private Cursor cursor;
    private int selectedId;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // The mode is read on every loader creation, so restartLoader after saving a new mode
        // picks up the new order.
        sortMode = SettingsStore.getSortPersonalWords(getContext());

        // For example, sortDate gives "history_time DESC", newest first. If the mode matches
        // neither constant, sortOrder keeps its previous value, which is null on the first call.
        if (sortMode.contentEquals(SortConstants.sortDate))
            sortOrder = "history_time DESC";
        else if (sortMode.contentEquals(SortConstants.sortAlpha))
            sortOrder = "word ASC";

        // Null projection, selection and arguments request every column of every row from the
        // personal words URI.
        return new CursorLoader(getActivity(), DictionaryProvider.personalUri, null, null,
                null, sortOrder);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_personal_words, null);
        listView = (ListView) rootView.findViewById(R.id.personal_words_list);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        registerForContextMenu(listView);
        // The adapter already exists from onCreate but has no cursor, so the list stays empty
        // until onLoadFinished swaps data in.
        listView.setAdapter(adapter);

        FloatingActionButton button = (FloatingActionButton) rootView
                .findViewById(R.id.fab);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The time is captured when the dialog opens, not when the word is confirmed, and
                // becomes the row's history_time.
                timestamp = System.currentTimeMillis();

                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_add_personal_word);
                confirmAddButton = (Button) dialog
                        .findViewById(R.id.btn_pers_add_word_dialog_agree);
                cancelButton = (Button) dialog
                        .findViewById(R.id.btn_pers_add_word_dialog_disagree);

                wordEdit = (EditText) dialog.findViewById(R.id.et_add_pers_word);
                definitionEdit = (EditText) dialog.findViewById(R.id.et_add_pers_definition);
                definitionEdit.setVerticalScrollBarEnabled(true);
                dialog.show();
                confirmAddButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // matches("") is true only for an empty string, so whitespace-only input
                        // such as "  " passes. On empty input the dialog stays open so the user
                        // can fill it in.
                        if (wordEdit.getText().toString().matches("") || definitionEdit.getText().toString().matches("")) {
                            Toast.makeText(getContext(),
                                    getResources().getString(R.string.dialog_add_personal_word_empty_word), Toast.LENGTH_SHORT).show();
                        } else {
                            // Keys must equal the provider's column names; "history_time" and
                            // "word" are also the columns used for sorting.
                            ContentValues values = new ContentValues();
                            values.put("word", wordEdit.getText().toString());
                            values.put("history_time", timestamp);
                            values.put("definition", definitionEdit.getText().toString());

                            getContext().getContentResolver().insert(DictionaryProvider.personalUri, values);
                            dialog.dismiss();
                        }
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

        });

        return rootView;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference to the cursor the loader is about to release.
        adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Kept so the context menu and delete dialog can position it on a row.
        cursor = data;
        adapter.swapCursor(cursor);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.personal_words_menu, menu);

        // Same mode-to-choice mapping as onCreateLoader, so the checked menu item matches the
        // order actually in use.
        sortMode = SettingsStore.getSortPersonalWords(getContext());

        if (sortMode.contentEquals(SortConstants.sortDate))
            menu.findItem(R.id.sort_personal_words_by_date).setChecked(true);
        else if (sortMode.contentEquals(SortConstants.sortAlpha))
            menu.findItem(R.id.sort_personal_words_by_alphabetical).setChecked(
                    true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {

            case R.id.sort_personal_words_by_alphabetical:

                // The mode is saved before the loader call because onCreateLoader reads it from
                // SettingsStore rather than from this handler. Loader id 1 must match the id
                // used in onCreate.
                SettingsStore.setSortPersonalWords(getContext(), SortConstants.sortAlpha);
                getLoaderManager().restartLoader(1, null, this);
                item.setChecked(true);
                return true;

            case R.id.sort_personal_words_by_date:

                SettingsStore.setSortPersonalWords(getContext(),
                        SortConstants.sortDate);
                getLoaderManager().restartLoader(1, null, this);
                item.setChecked(true);
                return true;

            case android.R.id.home:

                getFragmentManager().popBackStack();
                return true;

            default:
                break;
        }

        // Items not handled above fall through to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Matches the item id 2 added in onCreateContextMenu; both must change together.
            case 2:

                // The id comes from the row the cursor was moved to in onCreateContextMenu.
                selectedId = WordColumns.getId(cursor);
                // selectedId + "" turns the int into the string argument for the "_id=?"
                // placeholder.
                getActivity().getContentResolver().delete(DictionaryProvider.personalUri,
                        "_id=?", new String[]{selectedId + ""});
                return true;

            default:
                return super.onContextItemSelected(item);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loader id 1 is also the id passed to restartLoader when the sort changes.
        getLoaderManager().initLoader(1, null, this);
        adapter = new PersonalWordCursorAdapter(getActivity(), null);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);
        // The menu info's position is the list position, which is also the cursor row for this
        // adapter.
        cursor.moveToPosition(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
        menu.setHeaderTitle(getResources()
                .getString(R.string.dialog_delete_personal_word_title));
        // Group 0, item id 2, order 0; the id is what onContextItemSelected switches on.
        menu.add(0, 2, 0,
                R.string.dialog_delete_personal_word_delete_word);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        timestamp = System.currentTimeMillis();

        // The cast needs the adapter's row views to be PersonalWordItemView; the word data comes
        // from the view, not from the cursor.
        PersonalWordItemView personalWordItemView = (PersonalWordItemView) view;
        ParcelableWord parcelableWord = new ParcelableWord(
                personalWordItemView.getWord(), personalWordItemView.getDefinition(), null,
                personalWordItemView.getFavoritesCheckState(), personalWordItemView.getId(), timestamp);

        Intent intent = new Intent(getActivity(), OneWordActivity.class);
        // Keyed by ParcelableWord's canonical class name, so the receiving activity must read the
        // same key.
        intent.putExtra(ParcelableWord.class.getCanonicalName(), parcelableWord);
        startActivity(intent);

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {

        // The cursor stays on this row while the dialog is open, and the confirm handler reads the
        // id from it.
        cursor.moveToPosition(position);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_personal_word);
        confirmDeleteButton = (Button) dialog
                .findViewById(R.id.btn_pers_delete);
        cancelButton = (Button) dialog
                .findViewById(R.id.btn_pers_delete_dialog_disagree);
        dialog.show();

        confirmDeleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same deletion as the context menu entry: the id is taken from the long-pressed
                // row, where the cursor was moved, and matched on _id.
                selectedId = WordColumns.getId(cursor);
                getActivity().getContentResolver().delete(DictionaryProvider.personalUri,
                        "_id=?", new String[]{selectedId + ""});
                dialog.dismiss();

            }

        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }

        });

        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(R.string.personal_words_fragment_title);
        // Keeps the soft keyboard hidden whenever this screen resumes.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
