/*
 * Filters icons as the search text changes: it records the text on IconsPagerFragment and, on page
 * 0 only, passes it to IconsFragment's static adapter.
 */
package com.welmelio.dashboard.fragment;

import android.support.v7.widget.SearchView;
import android.util.Log;

import com.welmelio.dashboard.ui.icons.IconsFragment;

class IconsQueryListener implements SearchView.OnQueryTextListener {

	final IconsPagerFragment fragment;

	IconsQueryListener(IconsPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning true marks a submit handled, so SearchView takes no default action.
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		fragment.query = newText;

		switch (fragment.pageIndex) {
		case 0:
			try {
				IconsFragment.adapter.filter(newText);
			} catch (NullPointerException e) {
				Log.d("FragmentIconsViewPager",
						Log.getStackTraceString(e));
			}
			break;
		default:
			break;
		}
		return true;
	}
}
