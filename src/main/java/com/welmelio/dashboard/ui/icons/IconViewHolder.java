/*
 * Caches the icon and label views of one grid cell, so a recycled cell can be refilled without
 * looking them up again.
 */
package com.welmelio.dashboard.ui.icons;

import android.widget.ImageView;
import android.widget.TextView;

public class IconViewHolder {
	ImageView icon;
	TextView name;
	final IconGridAdapter adapter;
		
	public IconViewHolder(IconGridAdapter iconadapter) {
        super();
        adapter = iconadapter;
    }
}
