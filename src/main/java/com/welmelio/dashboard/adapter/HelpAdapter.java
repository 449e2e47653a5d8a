/*
 * Backs a list of help entries: getView fills a new or reused row with one entry's question and
 * answer, and filter rebuilds the shown list from a full copy taken at construction, then tells
 * the list to redraw. getCount, getItem and getView all read the shown list, so they follow the
 * last filter.
 */
package com.welmelio.dashboard.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmelio.dashboard.model.HelpItem;
import com.welmelio.iconpack.luxx.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One row a question with its answer; filter() narrows the rows by question text.
 */
public class HelpAdapter extends BaseAdapter {

	private Activity activity;

	private ArrayList<HelpItem> items, allItems;

	public HelpAdapter(Activity activity, ArrayList items) {
		this.activity = activity;
		// The caller's list is kept as the shown list, not copied, so filter clears and refills
		// that same list.
		this.items = items;
		// The copy is taken before any filter runs, so every entry stays available to later
		// filters.
		allItems = new ArrayList<HelpItem>(items);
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
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.help_item_list, null);
		}
		((TextView) convertView.findViewById(R.id.help_question)).setText(items.get(position).getQuestion());
		((TextView) convertView.findViewById(R.id.help_answer)).setText(items.get(position).getAnswer());
		return convertView;
	}

	// Empty text restores every question; otherwise questions are matched case-insensitively by
	// substring
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		items.clear();
		for (HelpItem item : allItems) {
			if (item.getQuestion().toLowerCase(Locale.getDefault()).contains(charText)) {
				items.add(item);
			}
		}
		notifyDataSetChanged();
	}
}
