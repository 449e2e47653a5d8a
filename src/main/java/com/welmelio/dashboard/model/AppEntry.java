package com.welmelio.dashboard.model;

/**
 * Plain holder for one social row: its title, label, color string and icon drawable id.
 */
public class AppEntry {
	
	public String title;
	public String label;
	public String color;
	public int icon;

	public AppEntry(String title, String label, String color,
			int icon) {
		this.title = title;
		this.label = label;
		this.color = color;
		this.icon = icon;
	}
}
