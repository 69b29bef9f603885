/*
 * Shows one list row per GrammarItem from the list passed to the constructor, filling each row's
 * title and counter text from the item at that position. The adapter keeps that same list
 * reference, so count, item lookup and row binding all read its current contents at call time.
 */
package com.ralbetra.dictionarylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbetra.dictionarylibrary.R;
import com.ralbetra.dictionarylibrary.model.GrammarItem;

import java.util.ArrayList;

public class GrammarListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<GrammarItem> items;
	
	public GrammarListAdapter(Context context, ArrayList<GrammarItem> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the row id, so ids follow list order rather than item identity.
		return position;
	}
	
	@Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        // A non-null view is a row handed back for reuse, so inflation is skipped and both texts
        // are overwritten.
        if (v == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = li.inflate(R.layout.drawer_grammar_list_item, null);
        }  

        TextView counterTextView = (TextView) v.findViewById(R.id.counter);
        TextView titleTextView = (TextView) v.findViewById(R.id.title);

        titleTextView.setText(items.get(position).getTitle());
        // The counter is a String, so setText treats it as text; an int here would be taken as a
        // string resource id.
        counterTextView.setText(items.get(position).getCounter());

        return v;
    }
}
