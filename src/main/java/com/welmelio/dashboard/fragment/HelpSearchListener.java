/*
 * Connects HelpFragment's search view to its adapter: each text change refilters the list, and a
 * submit only drops focus from the shared static search view.
 */
package com.welmelio.dashboard.fragment;

import android.support.v7.widget.SearchView;
import android.util.Log;

class HelpSearchListener implements
		SearchView.OnQueryTextListener {
	final HelpFragment fragment;

	HelpSearchListener(HelpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		HelpFragment.searchView.clearFocus();
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		try {
			// The adapter is null until onActivityCreated runs; that case is logged, not thrown.
			fragment.adapter.filter(newText);
		} catch (NullPointerException e) {
			Log.d("FragmentHelp", Log.getStackTraceString(e));
		}
		return true;
	}
}
