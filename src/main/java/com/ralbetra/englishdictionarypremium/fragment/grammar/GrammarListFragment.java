/*
 * Shows the grammar topic titles for one drawer entry and opens a topic when its title is tapped.
 * newInstance() stores the entry number in the arguments, and onCreate() copies it into
 * drawerListNumber. onCreateView() uses that number to pick one of thirteen string arrays for the
 * list. A tap hands the same entry number and the tapped position to GrammarTextActivity, so the
 * pair identifies the chosen title.
 */
package com.ralbetra.englishdictionarypremium.fragment.grammar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralbetra.dictionarylibrary.base.BaseFragment;
import com.ralbetra.englishdictionarypremium.R;
import com.ralbetra.englishdictionarypremium.activity.GrammarTextActivity;

public class GrammarListFragment extends BaseFragment {

    /**
     * Entry number as text, "1" to "13". It is set in onCreate() and read by onCreateView() and by
     * every list tap, so onCreate() has to run before the view is built.
     */
    private String drawerListNumber;
    ListView listView;
    /**
     * Holds the titles of the chosen array and is replaced each time onCreateView() runs.
     */
    private ArrayAdapter<String> adapter;

    /**
     * Fragments are built through this factory so the entry number lives in the arguments Bundle,
     * which the system restores when it rebuilds the fragment.
     */
    public static GrammarListFragment newInstance(String drawerListNumber) {
        GrammarListFragment fragment = new GrammarListFragment();
        Bundle args = new Bundle();
        // The same key is read back in onCreate() and sent on as an intent extra, so the spellings must
        // stay the same.
        args.putString("DRAWER_LIST_NUMBER", drawerListNumber);
        fragment.setArguments(args);
        return fragment;
    }

    // Reads the selected drawer entry from the fragment arguments
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when setArguments() was never called, so this line expects
        // the fragment to come from newInstance().
        Bundle args = getArguments();
        drawerListNumber = args.getString("DRAWER_LIST_NUMBER");
    }

    // Builds the grammar topic list for the selected drawer entry
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_first_drawer, container, false);

        listView = (ListView) rootView.findViewById(R.id.first_drawer_list_view);

        // contentEquals compares the whole text, so "10" matches only its own branch and never the
        // "1" branch. A value outside "1" to "13" builds no adapter here.
        if (drawerListNumber.contentEquals("1")) {
            // Each row uses the app's item layout and writes its title into the android.R.id.text1
            // TextView. The branches differ only in which array they load.
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.grammar_list_item_text_view, android.R.id.text1, getResources().getStringArray(R.array.array_first_list));
        } else if (drawerListNumber.contentEquals("2")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.grammar_list_item_text_view, android.R.id.text1, getResources().getStringArray(R.array.array_second_list));
        } else if (drawerListNumber.contentEquals("3")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.grammar_list_item_text_view, android.R.id.text1, getResources().getStringArray(R.array.array_third_list));
        } else if (drawerListNumber.contentEquals("4")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.grammar_list_item_text_view, android.R.id.text1, getResources().getStringArray(R.array.array_fourth_list));
        } else if (drawerListNumber.contentEquals("5")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.grammar_list_item_text_view, android.R.id.text1, getResources().getStringArray(R.array.array_fifth_list));
        } else if (drawerListNumber.contentEquals("6")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.grammar_list_item_text_view, android.R.id.text1, getResources().getStringArray(R.array.array_sixth_list));
        } else if (drawerListNumber.contentEquals("7")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.grammar_list_item_text_view, android.R.id.text1, getResources().getStringArray(R.array.array_seventh_list));
        } else if (drawerListNumber.contentEquals("8")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.grammar_list_item_text_view, android.R.id.text1, getResources().getStringArray(R.array.array_eighth_list));
        } else if (drawerListNumber.contentEquals("9")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.grammar_list_item_text_view, android.R.id.text1, getResources().getStringArray(R.array.array_ninth_list));
        } else if (drawerListNumber.contentEquals("10")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.grammar_list_item_text_view, android.R.id.text1, getResources().getStringArray(R.array.array_tenth_list));
        } else if (drawerListNumber.contentEquals("11")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.grammar_list_item_text_view, android.R.id.text1, getResources().getStringArray(R.array.array_eleven_list));
        } else if (drawerListNumber.contentEquals("12")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.grammar_list_item_text_view, android.R.id.text1, getResources().getStringArray(R.array.array_twelve_list));
        } else if (drawerListNumber.contentEquals("13")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.grammar_list_item_text_view, android.R.id.text1, getResources().getStringArray(R.array.array_thirteen_list));
        }

        // The footer is inflated with no parent, so it stays unattached until addFooterView()
        // below adds it to the list.
        LayoutInflater inflaterHeader = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflaterHeader.inflate(R.layout.view_for_list, null, false);
        // Added before setAdapter(), which older Android versions require for footers. The footer
        // is not selectable, so a tap below the last title opens nothing.
        listView.addFooterView(footer, null, false);

        listView.setAdapter(adapter);
        // The list has no header, so position counts from the first title and is the index into
        // the chosen array. For example, tapping the third title of entry "4" sends "4" and 2.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GrammarTextActivity.class);
                intent.putExtra("DRAWER_LIST_NUMBER", drawerListNumber);
                intent.putExtra("LIST_POSITION_NUMBER", position);

                startActivity(intent);
            }
        });

        return rootView;
    }

}
