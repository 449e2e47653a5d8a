/*
 * Handles the confirming click of a dialog by flipping the show/hide state held by the owning
 * SettingsFragment, so that the checkbox, the "show" preference and two activity components all
 * change together. When the box is checked, StartActivity is disabled and RestoreIcon is enabled;
 * otherwise the reverse happens. Exactly one of the pair is enabled after each click.
 */
package com.welmelio.dashboard.fragment;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.welmelio.dashboard.luxx.activity.RestoreIcon;
import com.welmelio.dashboard.luxx.activity.StartActivity;

// Toggles the launcher icon: swaps which of StartActivity and RestoreIcon is enabled
class IconVisibilityListener implements DialogInterface.OnClickListener {

	/**
	 * Supplies the checkbox, preference editor and PackageManager that onClick changes; it is set
	 * once in the constructor.
	 */
	final SettingsFragment owner;

    IconVisibilityListener(SettingsFragment settingsfragment) {
        super();
        owner = settingsfragment;
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The current checkbox state picks the branch, so the dialog's which argument is not read.
		// Each branch writes the opposite state to the box, the preference and both components.
		if (owner.showHideCheckBox.isChecked()) {
	    	owner.showHideCheckBox.setChecked(false);
	    	owner.editor.putBoolean("show", false);
	    	// commit writes synchronously, so the saved "show" value already matches the box
	    	// before the component states change.
	    	owner.editor.commit();
	    	
	    	ComponentName show = new ComponentName(owner.getActivity(), StartActivity.class);
	    	// DONT_KILL_APP keeps the running process alive while the component state changes, so
	    	// the settings screen stays open.
	    	owner.packageManager.setComponentEnabledSetting(
	    			show, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
	    	
	    	ComponentName restore = new ComponentName(owner.getActivity(), RestoreIcon.class);
	    	owner.packageManager.setComponentEnabledSetting(
	    			restore, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	        } else {
	    	owner.showHideCheckBox.setChecked(true);
	    	owner.editor.putBoolean("show", true);
	    	owner.editor.commit();
	    	
	    	ComponentName show = new ComponentName(owner.getActivity(), StartActivity.class);
	    	owner.packageManager.setComponentEnabledSetting(
	    			show, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	    	
	    	ComponentName restore = new ComponentName(owner.getActivity(), RestoreIcon.class);
	    	owner.packageManager.setComponentEnabledSetting(
	    			restore, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
	        }
		
	}
	
}
