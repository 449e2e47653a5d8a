package com.welmelio.dashboard.model;

/**
 * Plain holder for one app entry; sortOrder is stored as given and never checked.
 */
public class AppEntry {
	
	public String label;
	public String packageName;
	public String iconName;
	public int sortOrder;

	public AppEntry(String label, String packageName, String iconName,
			int sortOrder) {
		this.label = label;
		this.packageName = packageName;
		this.iconName = iconName;
		this.sortOrder = sortOrder;
	}
}
