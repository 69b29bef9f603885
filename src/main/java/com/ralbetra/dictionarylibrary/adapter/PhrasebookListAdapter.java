/*
 * Binds PhrasebookItem objects to list rows, one per item, in the order of the list given to the
 * constructor. getView either inflates drawer_phrasebook_list_item or reuses the row it is handed,
 * then copies the item's title and counter strings into it. Changes to the held list show up the
 * next time the list view asks for counts or rows.
 */
package com.ralbetra.dictionarylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbetra.dictionarylibrary.R;
import com.ralbetra.dictionarylibrary.model.PhrasebookItem;

import java.util.ArrayList;

public class PhrasebookListAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<PhrasebookItem> items;

	public PhrasebookListAdapter(Context context, ArrayList<PhrasebookItem> items) {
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
		// Row ids are just positions and are not tied to a particular item.
		return position;
	}
	
	 @Override
	 public View getView(int position, View view, ViewGroup parent) {
	        View v = view;
	        if (v == null) {
	            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            v = li.inflate(R.layout.drawer_phrasebook_list_item, null);
	        }

	        TextView counterTextView = (TextView) v.findViewById(R.id.counter);
	        TextView titleTextView = (TextView) v.findViewById(R.id.title);

	        titleTextView.setText(items.get(position).getTitle());
	        // The counter is passed as a String, so it is displayed literally rather than looked
	        // up as a resource id.
	        counterTextView.setText(items.get(position).getCounter());

	        return v;
	    }
}
