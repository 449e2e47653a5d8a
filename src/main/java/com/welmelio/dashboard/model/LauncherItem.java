/*
 * Holds one launcher row: its name, the visible and installed flags LauncherFragment computes, and
 * its icon and back drawable ids.
 */
package com.welmelio.dashboard.model;

public class LauncherItem {

	public String name;
	/**
	 * LauncherFragment sets installed to true when any of the launcher's three packages is on the
	 * device.
	 */
	public boolean visible, installed;
	public int iconRes, backRes;

	public LauncherItem(String name, boolean visible, boolean installed,
			int iconRes, int backRes) {
		this.name = name;
		this.visible = visible;
		this.installed = installed;
		this.iconRes = iconRes;
		this.backRes = backRes;
	}

	public String getName() {
		return name;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isInstalled() {
		return installed;
	}
	
	public int getIconRes() {
		return iconRes;
	}
	
	public int getBackRes() {
		return backRes;
	}
}
