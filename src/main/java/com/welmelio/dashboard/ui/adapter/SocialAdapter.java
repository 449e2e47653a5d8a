/*
 * Backs the social links list: each row is inflated from the layout given at construction, or
 * reused, then filled from its AppEntry with title, label, icon and a background color.
 */
package com.welmelio.dashboard.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmelio.dashboard.model.AppEntry;
import com.welmelio.iconpack.luxx.R;

/**
 * One row a link: AppEntry carries its title, label, color string and icon drawable, in that order.
 */
public class SocialAdapter extends ArrayAdapter<AppEntry> {

	private final int layout;

	public SocialAdapter(Context context, int layout, AppEntry[] items) {
		super(context, layout, items);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), layout, null);
		}
		AppEntry item = getItem(position);
		((TextView) convertView.findViewById(R.id.social_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.social_label)).setText(item.label);
		((ImageView) convertView.findViewById(R.id.social_icon)).setImageResource(item.icon);
		// Color.parseColor throws IllegalArgumentException on a malformed string, so each entry's
		// color must be a form such as #RRGGBB or #AARRGGBB.
		convertView.setBackgroundColor(Color.parseColor(item.color));
		return convertView;
	}
}
