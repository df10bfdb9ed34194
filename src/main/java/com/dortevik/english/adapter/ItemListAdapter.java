/*
 * Adapts a list of CategoryItem objects to a list view, showing each item's name in the name
 * TextView of the item_simple row layout; it also registers as a click listener that maps a
 * clicked view's tag back to its item.
 */
package com.dortevik.english.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dortevik.english.model.CategoryItem;
import com.dortevik.english.grammarandtest.R;

import java.util.ArrayList;

public class ItemListAdapter extends ArrayAdapter<CategoryItem> implements OnClickListener {
	private ArrayList<CategoryItem> items;

	public ItemListAdapter(ArrayList<CategoryItem> items,Context context) {
		super(context, R.layout.item_simple, items);
		this.items = items;
		this.context = context;

	}
	Context context;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryItem item = getItem(position);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		convertView = inflater.inflate(R.layout.item_simple, parent, false);
		TextView name = convertView.findViewById(R.id.name);
		name.setText(item.getName());

		return convertView;
	}
	@Override
	public void onClick(View v) {
		// The clicked view's tag must hold the row position as an Integer; a null tag throws a
		// NullPointerException when it is unboxed.
		int position = (Integer) v.getTag();
		CategoryItem item = getItem(position);

		v.getId();
	}
}
