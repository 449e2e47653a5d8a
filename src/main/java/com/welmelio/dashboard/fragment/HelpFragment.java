/*
 * Shows a searchable list of questions and answers. Once the view exists, onActivityCreated pairs
 * two string arrays into HelpItem rows behind a HelpAdapter. The options menu adds a search view
 * held in a static field, and HelpSearchListener feeds its text to the adapter's filter. On pause
 * the current query is saved into the activity's intent under "search" and the view is emptied.
 */
package com.welmelio.dashboard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welmelio.dashboard.adapter.HelpAdapter;
import com.welmelio.dashboard.model.HelpItem;
import com.welmelio.iconpack.luxx.R;

import java.util.ArrayList;

public class HelpFragment extends Fragment {

	/**
	 * Static so HelpSearchListener can reach it; each menu build replaces it with the new menu's
	 * view.
	 */
	public static SearchView searchView;

	private ListView listView;

	private String[] question;

	private String[] answer;

	private ArrayList items;
	HelpAdapter adapter;

	public HelpFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without this flag the fragment's onCreateOptionsMenu would never be called, so no search
		// view would exist.
		setHasOptionsMenu(true);
		return inflater.inflate(R.layout.fragment_help, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		listView = (ListView) getView().findViewById(R.id.help_list);
		question = getActivity().getResources().getStringArray(R.array.question);
		answer = getActivity().getResources().getStringArray(R.array.answer);
		items = new ArrayList();

		// Pairs entries by index, so the answer array needs at least as many entries as the
		// question array.
		for (int i = 0; i < question.length; i++) {
			items.add(new HelpItem(question[i], answer[i]));
		}

		adapter = new HelpAdapter(getActivity(), items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.menu_search, menu);
		MenuItem searchItem = menu.findItem(R.id.menu_search);
		MenuItemCompat.setShowAsAction(searchItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		searchItem.setVisible(true);
		SearchView previous = searchView;
		searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

		searchView.setQueryHint("Search Question");
		SearchQuestion();
		// After a recreation, MainActivity restores the query into the previous menu's view
		if (previous != null) {
			searchView.setQuery(previous.getQuery(), false);
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.menu_search:
			// Expands the search field when its menu item is tapped; returning true marks the item
			// handled.
			searchView.setIconified(false);
			return true;
		default:
			break;
		}
		return false;
	}

	private void SearchQuestion() {
		searchView.setOnQueryTextListener(new HelpSearchListener(this));
	}

	@Override
	public void onPause() {
		try {
			// Throws NullPointerException, caught below, when no menu has built the search view
			// yet.
			getActivity().getIntent().putExtra("search",
					searchView.getQuery()
							.toString());
			searchView.setQuery("", false);
			searchView.clearFocus();
		} catch (NullPointerException e) {
			Log.d("FragmentHelp", Log.getStackTraceString(e));
		}

		super.onPause();
	}
}
