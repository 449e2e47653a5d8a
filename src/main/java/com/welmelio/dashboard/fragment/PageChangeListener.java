/*
 * Tracks the selected icon page for IconsPagerFragment: on each selection it records the index,
 * rebuilds the options menu and hides the soft keyboard. The scroll callbacks are required by the
 * interface and do nothing.
 */
package com.welmelio.dashboard.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final IconsPagerFragment fragment;

	PageChangeListener(IconsPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.pageIndex = position;
		fragment.getActivity().supportInvalidateOptionsMenu();

		fragment.inputMethodManager = (InputMethodManager) fragment.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Needs the static search view's window token, so a menu must have built that view before
		// a page is selected.
		fragment.inputMethodManager.hideSoftInputFromWindow(
				IconsPagerFragment.searchView.getWindowToken(), 0);
	}
}
