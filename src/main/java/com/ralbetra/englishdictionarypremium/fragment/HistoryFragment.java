/*
 * Lists rows of the history table through a cursor loader, sorted by a key read from
 * SettingsStore. The options menu either deletes every history row or stores a new sort key and
 * restarts the loader, which rebuilds the query from that stored key. Each loaded cursor replaces
 * the adapter's cursor. Tapping a row builds a ParcelableWord from the row view and opens
 * OneWordActivity.
 */
package com.ralbetra.englishdictionarypremium.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralbetra.dictionarylibrary.base.BaseFragment;
import com.ralbetra.dictionarylibrary.data.SortConstants;
import com.ralbetra.dictionarylibrary.util.ParcelableWord;
import com.ralbetra.dictionarylibrary.util.SettingsStore;
import com.ralbetra.englishdictionarypremium.R;
import com.ralbetra.englishdictionarypremium.activity.OneWordActivity;
import com.ralbetra.englishdictionarypremium.adapter.HistoryWordCursorAdapter;
import com.ralbetra.englishdictionarypremium.system.DictionaryProvider;
import com.ralbetra.englishdictionarypremium.view.HistoryWordItemView;

public class HistoryFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener{
    private HistoryWordCursorAdapter historyAdapter;
    private ListView listView;
    private Cursor cursor;
    private long clickTime;
    private String tag = "TAG";
    /**
     * Starts null, which leaves ordering to the provider, and keeps its previous value if the
     * stored key is neither known key.
     */
    private String sortOrder = null;
    private String sortKey = "";
    private com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter sortableAdapter;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Read on each start or restart; for example, sortAlpha gives word ASC, so rows come back
        // in alphabetical order by word.
        sortKey = SettingsStore.getSortHistory(getContext());

        if(sortKey.contentEquals(SortConstants.sortDate)){
            sortOrder = "history_time DESC";
        }
        else if(sortKey.contentEquals(SortConstants.sortAlpha)){
            sortOrder = "word ASC";
        }
        return new CursorLoader(getActivity(),
                DictionaryProvider.historyUri, null, null,
                null, sortOrder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history, null);

        listView = (ListView) v.findViewById(R.id.history_list);

        LayoutInflater inflaterList = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflaterList.inflate(R.layout.view_for_list, null, false);
        // Added before setAdapter and marked not selectable, so clicks never reach the footer and
        // onItemClick can cast each clicked view to HistoryWordItemView.
        listView.addFooterView(footer, null, false);

        listView.setOnItemClickListener(this);

        // Requires historyAdapter from onCreate; the list is bound to this fading wrapper rather
        // than directly to the cursor adapter.
        sortableAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(
                historyAdapter);
        sortableAdapter.setAbsListView(listView);
        listView.setAdapter(sortableAdapter);

        return v;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        historyAdapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> iLoader, Cursor data) {
        this.cursor = data;
        historyAdapter.swapCursor(cursor);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.history_menu, menu);
        sortKey = SettingsStore.getSortHistory(getContext());

        if(sortKey.contentEquals(SortConstants.sortDate)){
            menu.findItem(R.id.sort_history_by_date).setChecked(true);
        }
        else if(sortKey.contentEquals(SortConstants.sortAlpha)){
            menu.findItem(R.id.sort_history_by_alphabetical).setChecked(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.trash:
                ContentResolver cr = getActivity().getContentResolver();
                // A null selection with null args removes every history row at once, with no
                // confirmation step.
                cr.delete(DictionaryProvider.historyUri, null, null);
                return true;
            case android.R.id.home:
                getFragmentManager().popBackStack();
                return true;
            case R.id.sort_history_by_date:
                // The key is stored first because onCreateLoader reads it from SettingsStore;
                // restarting loader id 1 then replaces the query.
                SettingsStore.setSortHistory(getContext(), SortConstants.sortDate);
                getLoaderManager().restartLoader(
                        1, null, this);
                item.setChecked(true);
                return true;
            case R.id.sort_history_by_alphabetical:
                SettingsStore.setSortHistory(getContext(), SortConstants.sortAlpha);
                getLoaderManager().restartLoader(
                        1, null, this);
                item.setChecked(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Id 1 only has to be unique within this fragment's own LoaderManager, so using the same
        // id as FavoritesFragment causes no clash.
        getLoaderManager().initLoader(
                1, null, this);

        // Created with no cursor; rows appear once onLoadFinished swaps the loaded cursor in.
        historyAdapter = new HistoryWordCursorAdapter(getActivity(), null);
        // Needed for onCreateOptionsMenu to be called, so that the trash and sort items appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Dismisses any open keyboard, using the token of this fragment's root view.
        in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click time travels with the word; the third ParcelableWord field is null, and the
        // state passed is the row's history check state.
        clickTime = System.currentTimeMillis();
        HistoryWordItemView wordItemView = (HistoryWordItemView) view;
        ParcelableWord pw = new ParcelableWord(
                wordItemView.getWord(), wordItemView.getDefinition(), null,
                wordItemView.getHistoryCheckState(), wordItemView.getId(), clickTime);
        Intent intent = new Intent(getActivity(), OneWordActivity.class);
        intent.putExtra(ParcelableWord.class.getCanonicalName(), pw);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(R.string.history_fragment_title);
        // Keeps the soft keyboard hidden each time this screen returns to the foreground.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
