/*
 * Feeds LauncherFragment's search text to its adapter filter on each change; a submit only drops
 * focus from the static search view. A null adapter before onActivityCreated is logged, not
 * thrown.
 */
package com.welmelio.dashboard.fragment;

import android.support.v7.widget.SearchView;
import android.util.Log;

class LauncherQueryListener implements
		SearchView.OnQueryTextListener {
	final LauncherFragment fragment;

	LauncherQueryListener(LauncherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		LauncherFragment.searchView.clearFocus();
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		try {
			fragment.adapter.filter(newText);
		} catch (NullPointerException e) {
			Log.d("FragmentLauncher", Log.getStackTraceString(e));
		}
		return true;
	}

}
