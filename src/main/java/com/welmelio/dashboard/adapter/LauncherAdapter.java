/*
 * Backs the launcher list. The constructor keeps only the visible launchers. getView shows each
 * launcher's icon over its back drawable, with its name and an installed mark. filter rebuilds the
 * shown rows from the visible set by name. Both lists are created here, so filtering never touches
 * the list the caller passed in.
 */
package com.welmelio.dashboard.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmelio.dashboard.model.LauncherItem;
import com.welmelio.iconpack.luxx.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows the launchers built visible, each icon on its back and marked when installed; filter()
 * narrows them by name.
 */
public class LauncherAdapter extends BaseAdapter {

	private Activity activity;

	private ArrayList<LauncherItem> items = new ArrayList<LauncherItem>(),
			allItems = new ArrayList<LauncherItem>();

	public LauncherAdapter(Activity activity, ArrayList launchers) {
		this.activity = activity;
		// The raw list is cast per element, so an element that is not a LauncherItem throws
		// ClassCastException here.
		for (LauncherItem item : (ArrayList<LauncherItem>) launchers) {
			// Hidden launchers are dropped once, at construction, so no filter can bring them
			// back.
			if (item.isVisible()) {
				allItems.add(item);
			}
		}
		// Before any filter, every visible launcher is shown, in the caller's order.
		items.addAll(allItems);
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
			convertView = View.inflate(activity, R.layout.launcher_item_list, null);
		}
		LauncherItem item = items.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.launcher_icon);
		// The icon and its back drawable share one ImageView, the back drawn as the view's
		// background behind the image.
		icon.setImageResource(item.getIconRes());
		icon.setBackgroundResource(item.getBackRes());
		((TextView) convertView.findViewById(R.id.launcher_title)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.launcher_installed)).setText(
				item.isInstalled() ? "Installed" : "Not Installed");
		return convertView;
	}

	// Empty text restores every launcher; otherwise names are matched case-insensitively by
	// substring
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		items.clear();
		for (LauncherItem item : allItems) {
			if (item.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
				items.add(item);
			}
		}
		notifyDataSetChanged();
	}
}
