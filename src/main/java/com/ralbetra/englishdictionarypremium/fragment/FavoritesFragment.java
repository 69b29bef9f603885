/*
 * Lists the favorites table through a cursor loader, sorted by a key read from SettingsStore, and
 * lets the user open or remove an entry. Choosing a sort item stores a new key and restarts the
 * loader, which rebuilds the query from that stored key. The cursor from onLoadFinished is kept in
 * a field and shared with the long-press and context-menu paths. Those paths first move the cursor
 * to the pressed row, then use its id to delete the favorite and clear the matching flags in the
 * dictionary and history tables. A tap opens OneWordActivity with a ParcelableWord built from the
 * row view.
 */
package com.ralbetra.englishdictionarypremium.fragment;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.ralbetra.dictionarylibrary.base.BaseFragment;
import com.ralbetra.dictionarylibrary.data.FavoritesColumns;
import com.ralbetra.dictionarylibrary.data.SortConstants;
import com.ralbetra.dictionarylibrary.util.ParcelableWord;
import com.ralbetra.dictionarylibrary.util.SettingsStore;
import com.ralbetra.englishdictionarypremium.R;
import com.ralbetra.englishdictionarypremium.activity.OneWordActivity;
import com.ralbetra.englishdictionarypremium.adapter.FavoriteWordCursorAdapter;
import com.ralbetra.englishdictionarypremium.system.DictionaryProvider;
import com.ralbetra.englishdictionarypremium.view.FavoriteWordItemView;

public class FavoritesFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    private FavoriteWordCursorAdapter favoritesAdapter;
    private ListView listView;
    /**
     * Latest cursor from the loader; the delete paths read the row id from its current position,
     * so it must be moved to the pressed row first.
     */
    private Cursor cursor;
    private long clickTime;
    /**
     * ORDER BY clause for the query; it starts null, which leaves ordering to the provider, and
     * keeps its last value when the stored key matches neither known key.
     */
    private String sortOrder = null;
    private String sortKey = "";
    private int selectedId;
    /**
     * Wraps favoritesAdapter so rows fade in; the list view is bound to this wrapper, not to the
     * cursor adapter directly.
     */
    private com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter sortableAdapter;
    private Dialog deleteDialog;
    private Button deleteButton;
    private Button cancelButton;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Re-read on every start or restart so that a sort choice saved by onOptionsItemSelected
        // takes effect; for example, sortDate gives favorites_time DESC, newest first.
        sortKey = SettingsStore.getSortFavorites(getContext());

        if(sortKey.contentEquals(SortConstants.sortDate)){
            sortOrder = "favorites_time DESC";
        }
        else if(sortKey.contentEquals(SortConstants.sortAlpha)){
            sortOrder = "word ASC";
        }

        // Projection, selection and selection args are all null, so every column of every
        // favorites row is loaded.
        return new CursorLoader(getActivity(),
                DictionaryProvider.favoritesUri, null, null,
                null, sortOrder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favorites, null);

        listView = (ListView) v.findViewById(R.id.favorites_list);

        LayoutInflater inflaterList = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflaterList.inflate(R.layout.view_for_list, null, false);
        // The footer is added before setAdapter, as older platform versions require, and is not
        // selectable, so taps on it never reach the cast in onItemClick.
        listView.addFooterView(footer, null, false);

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        registerForContextMenu(listView);
        // Needs favoritesAdapter to exist already, which holds because onCreate runs before
        // onCreateView.
        sortableAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(favoritesAdapter);
        sortableAdapter.setAbsListView(listView);
        listView.setAdapter(sortableAdapter);

        return v;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        favoritesAdapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> hLoader, Cursor data) {
        this.cursor = data;
        // Keeps the cursor for the delete paths as well as showing it; swapCursor does not close
        // the old cursor and leaves that to the loader.
        favoritesAdapter.swapCursor(cursor);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.favorites_menu, menu);
        // Ticks the menu item that matches the stored key; an unknown key leaves both items
        // unticked.
        sortKey = SettingsStore.getSortFavorites(getContext());

        if(sortKey.contentEquals(SortConstants.sortDate)){
            menu.findItem(R.id.sort_favorites_by_date).setChecked(true);
        }
        else if(sortKey.contentEquals(SortConstants.sortAlpha)){
            menu.findItem(R.id.sort_favorites_by_alphabetical).setChecked(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                getFragmentManager().popBackStack();
                return true;
            case R.id.sort_favorites_by_date:
                // The key is stored before the restart because onCreateLoader reads it from
                // SettingsStore rather than receiving it from this call.
                SettingsStore.setSortFavorites(getContext(), SortConstants.sortDate);
                // Id 1 is the loader started in onCreate, so restarting replaces its query instead
                // of adding a second loader.
                getLoaderManager().restartLoader(
                        1, null, this);
                item.setChecked(true);
                return true;
            case R.id.sort_favorites_by_alphabetical:
                SettingsStore.setSortFavorites(getContext(), SortConstants.sortAlpha);
                getLoaderManager().restartLoader(
                        1, null, this);
                item.setChecked(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // "delete" entry added in onCreateContextMenu
            case 2:
                // Relies on onCreateContextMenu having moved the cursor to the pressed row. The
                // same _id is then used to drop the favorites row and to reset the flag columns in
                // the dictionary and history tables, stored as the string false.
                selectedId = FavoritesColumns.getId(cursor);
                ContentResolver cr = getActivity().getContentResolver();
                cr.delete(DictionaryProvider.favoritesUri, "_id=?",
                        new String[]{selectedId + ""});

                ContentValues cv1 = new ContentValues();
                cv1.put("check_state", "false");
                cr = getActivity().getContentResolver();
                cr.update(DictionaryProvider.dictionaryUri, cv1, "_id=?",
                        new String[]{selectedId + ""});

                ContentValues cv2 = new ContentValues();
                cv2.put("history_check_state", "false");
                cr = getActivity().getContentResolver();
                cr.update(DictionaryProvider.historyUri, cv2, "_id=?",
                        new String[]{selectedId + ""});
                return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLoaderManager().initLoader(1, null, this);

        // Starts with no cursor; the list stays empty until onLoadFinished swaps one in.
        favoritesAdapter = new FavoriteWordCursorAdapter(getActivity(), null);
        // Without this, onCreateOptionsMenu is not called and the sort items do not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the token of the fragment's root view, which exists by now because onCreateView has
        // returned it.
        in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Positions the shared cursor at the pressed row so that onContextItemSelected reads that
        // row's id; the footer comes after all cursor rows, so list positions equal cursor
        // positions.
        cursor.moveToPosition(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
        menu.setHeaderTitle("Удаление из избранного");
        // Item id 2 is the value that onContextItemSelected switches on.
        menu.add(0, 2, 0, R.string.fav_context_menu_delete);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click time goes into the ParcelableWord along with the word, definition, favorite
        // state and id read from the row view; the third field is left null.
        clickTime = System.currentTimeMillis();
        FavoriteWordItemView wordItemView = (FavoriteWordItemView) view;
        ParcelableWord pw = new ParcelableWord(
                wordItemView.getWord(), wordItemView.getDefinition(), null,
                wordItemView.getFavoritesCheckState(), wordItemView.getId(), clickTime);
        Intent intent = new Intent(getActivity(), OneWordActivity.class);
        // The extra key is the class's canonical name, and the receiving activity has to use the
        // same key to read it back.
        intent.putExtra(ParcelableWord.class.getCanonicalName(), pw);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Moves the shared cursor to row i now, but the delete button reads the id only when it is
        // tapped, so it depends on the cursor still being at that row.
        cursor.moveToPosition(i);
        deleteDialog = new Dialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(R.layout.dialog_delete_favorite_word);
        deleteButton = (Button) deleteDialog.findViewById(R.id.btn_fav_delete);
        cancelButton = (Button) deleteDialog.findViewById(R.id.btn_fav_delete_dialog_disagree);
        deleteDialog.show();
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedId = FavoritesColumns.getId(cursor);
                ContentResolver cr = getActivity().getContentResolver();
                cr.delete(DictionaryProvider.favoritesUri, "_id=?",
                        new String[]{selectedId + ""});

                ContentValues cv1 = new ContentValues();
                cv1.put("check_state", "false");
                cr = getActivity().getContentResolver();
                cr.update(DictionaryProvider.dictionaryUri, cv1, "_id=?",
                        new String[]{selectedId + ""});

                ContentValues cv2 = new ContentValues();
                cv2.put("history_check_state", "false");
                cr = getActivity().getContentResolver();
                cr.update(DictionaryProvider.historyUri, cv2, "_id=?",
                        new String[]{selectedId + ""});
                // Only the delete and cancel buttons close the dialog; a new dialog is built on
                // every long press.
                deleteDialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(R.string.favorites_fragment_title);
        // Keeps the soft keyboard hidden whenever this screen comes back to the foreground.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
