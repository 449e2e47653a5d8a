/*
 * Closes the dialog on a button press without doing anything else; SettingsFragment passes itself
 * in and uses this for its confirm dialog's negative button.
 */
package com.welmelio.dashboard.fragment;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final SettingsFragment fragment;

	DismissListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
