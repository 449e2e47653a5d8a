/*
 * Saves MainActivity.versionCode as the last seen version when the changelog's button is pressed,
 * so the changelog stays hidden until the version rises again.
 */
package com.welmelio.dashboard.luxx.activity;

import android.content.DialogInterface;

class VersionSaveListener implements DialogInterface.OnClickListener {
	final MainActivity mainActivity;
	
	VersionSaveListener(MainActivity instance) {
		mainActivity = instance;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		mainActivity.preferencesEditor.putInt("version_numb", mainActivity.versionCode);
		mainActivity.preferencesEditor.commit();
	}

}
