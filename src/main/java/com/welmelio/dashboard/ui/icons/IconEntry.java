/*
 * Holds one icon of the pack: its drawable resource id and the name that is shown under it and
 * matched by the search filter.
 */
package com.welmelio.dashboard.ui.icons;

public class IconEntry {
	
	final IconsFragment fragment;
	
	public int iconResId;
	
	public String iconName;
	
	public IconEntry(IconsFragment iconsfragment, int resId, String iconName) {
        super();
        fragment = iconsfragment;
        this.iconResId = resId;
        this.iconName = iconName;
    }

    public int getIconResId() {
        return this.iconResId;
    }

    public String getIconName() {
        return this.iconName;
    }
	
}
