/*
 * Fills the drawer list: ArrayAdapter inflates or reuses each row from the given layout, then
 * getView sets the row's text from the Label's text field.
 */
package com.welmelio.dashboard.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welmelio.dashboard.model.Label;

/**
 * Drawer rows: the layout is a TextView that shows each section's name.
 */
public class NavItemAdapter extends ArrayAdapter<Label> {

	public NavItemAdapter(Context context, int layout, Label[] items) {
		super(context, layout, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		// This replaces the toString text that ArrayAdapter already put in the row.
		view.setText(getItem(position).text);
		return view;
	}
}
