/*
 * Hosts a single-page icon pager with a title indicator and a search view in the options menu. The
 * pages are nested fragments from the child fragment manager. On each page change
 * PageChangeListener writes pageIndex and rebuilds the menu, and on each text change
 * IconsQueryListener writes query and filters the icons; both reach the static searchView. On
 * pause the query is saved into the activity's intent under "search" and the view is cleared.
 */
package com.welmelio.dashboard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.welmelio.iconpack.luxx.R;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;

public class IconsPagerFragment extends Fragment {

	public static SearchView searchView;

	/**
	 * Last text seen by IconsQueryListener; null until the first text change.
	 */
	String query;

	/**
	 * Page chosen through the indicator, set by PageChangeListener; starts at 0.
	 */
	int pageIndex;
	InputMethodManager inputMethodManager;

	private ViewPager pager;

	private PageIndicator indicator;

	public IconsPagerFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View iconViewPager = inflater.inflate(R.layout.icons_viewpager,
				container, false);

		pager = (ViewPager) iconViewPager.findViewById(R.id.pager);
		// Uses the child fragment manager because the pages are fragments nested inside this one.
		pager.setAdapter(new IconsPagerAdapter(this, getChildFragmentManager()));

		indicator = (TitlePageIndicator) iconViewPager
				.findViewById(R.id.indicator);
		indicator.setViewPager(pager);

		// Registered on the indicator rather than the pager because setViewPager makes the
		// indicator the pager's listener, and the indicator forwards page events here.
		indicator.setOnPageChangeListener(new PageChangeListener(this));

		return iconViewPager;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_search, menu);
		MenuItem searchItem = menu.findItem(R.id.menu_search);
		MenuItemCompat.setShowAsAction(searchItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		searchItem.setVisible(true);
		SearchView previous = searchView;
		searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

		searchView.setQueryHint("Search Icon");
		SearchIcon();
		// After a recreation, MainActivity restores the query into the previous menu's view
		if (previous != null) {
			searchView.setQuery(previous.getQuery(), false);
		}

		try {
			// A saved non-empty query reopens the search field expanded but unfocused; while query
			// is still null the call throws and is only logged.
			if (query.length() > 0) {
				searchView.setIconified(false);
				searchView.clearFocus();
			}
		} catch (NullPointerException e) {
			Log.d("FragmentIconsViewPager",
					Log.getStackTraceString(e));
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.menu_search:
			searchView.setIconified(false);
			return true;
		default:
			break;
		}
		return false;
	}

	private void SearchIcon() {
		searchView.setOnQueryTextListener(new IconsQueryListener(this));
	}

	@Override
	public void onPause() {
		try {
			getActivity().getIntent().putExtra("search",
					searchView.getQuery().toString());
			searchView.setQuery("", false);
			searchView.clearFocus();
		} catch (NullPointerException e) {
			Log.d("FragmentIconsViewPager",
					Log.getStackTraceString(e));
		}

		super.onPause();
	}
}
