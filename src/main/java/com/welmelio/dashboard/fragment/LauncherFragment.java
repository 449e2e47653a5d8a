/*
 * Lists a fixed set of launchers, each with an installed flag and a visible flag. In
 * onActivityCreated, four parallel string arrays and two drawable arrays are read index by index.
 * Each index is checked against the package manager, and the results become LauncherItem rows
 * behind a LauncherAdapter. The options menu adds a search view, kept in a static field, whose
 * text LauncherQueryListener passes to the adapter's filter. On pause the query goes into the
 * activity's intent under "search" and the view is cleared.
 */
package com.welmelio.dashboard.fragment;

import android.content.pm.PackageManager;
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

import com.welmelio.dashboard.adapter.LauncherAdapter;
import com.welmelio.dashboard.model.LauncherItem;
import com.welmelio.iconpack.luxx.R;

import java.util.ArrayList;

public class LauncherFragment extends Fragment {

	/**
	 * Static so LauncherQueryListener can reach it; replaced each time the menu is built.
	 */
	public static SearchView searchView;

	private ListView listView;

	private ArrayList items;
	LauncherAdapter adapter;

	/**
	 * Drawable pairs indexed like the string arrays: entry i of each belongs to launcher i.
	 */
	int[] iconResources;
	int[] backResources;

	/**
	 * Scratch fields, rewritten on each loop pass and each install check, not kept as state.
	 */
	private boolean visible, installedApp1, installedApp2, installedApp3,
			anyInstalled, found;

	private String[] packageNames1;
	private String[] packageNames2;
	private String[] packageNames3;
	private String[] launcherNames;

	public LauncherFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		return inflater.inflate(R.layout.fragment_launcher, container, false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		listView = (ListView) getView().findViewById(R.id.main_launcher_list);
		items = new ArrayList();

		// Eighteen entries in the same order as backResources; the loop indexes both by launcher
		// position, so launcher_name must not have more than eighteen entries.
		iconResources = new int[] { R.drawable.ic_launcher_action_icon,
				R.drawable.ic_launcher_adw_icon,
				R.drawable.ic_launcher_apex_icon,
				R.drawable.ic_launcher_atom_icon,
				R.drawable.ic_launcher_aviate_icon,
				R.drawable.ic_launcher_epic_icon,
				R.drawable.ic_launcher_go_icon,
				R.drawable.ic_launcher_holo_icon,
				R.drawable.ic_launcher_holohd_icon,
				R.drawable.ic_launcher_inspire_icon,
				R.drawable.ic_launcher_kk_icon,
				R.drawable.ic_launcher_mini_icon,
				R.drawable.ic_launcher_nemus_icon,
				R.drawable.ic_launcher_next_icon,
				R.drawable.ic_launcher_nine_icon,
				R.drawable.ic_launcher_nova_icon,
				R.drawable.ic_launcher_smart_icon,
				R.drawable.ic_launcher_solo_icon };

		backResources = new int[] { R.drawable.ic_launcher_action_back,
				R.drawable.ic_launcher_adw_back,
				R.drawable.ic_launcher_apex_back,
				R.drawable.ic_launcher_atom_back,
				R.drawable.ic_launcher_aviate_back,
				R.drawable.ic_launcher_epic_back,
				R.drawable.ic_launcher_go_back,
				R.drawable.ic_launcher_holo_back,
				R.drawable.ic_launcher_holohd_back,
				R.drawable.ic_launcher_inspire_back,
				R.drawable.ic_launcher_kk_back,
				R.drawable.ic_launcher_mini_back,
				R.drawable.ic_launcher_nemus_back,
				R.drawable.ic_launcher_next_back,
				R.drawable.ic_launcher_nine_back,
				R.drawable.ic_launcher_nova_back,
				R.drawable.ic_launcher_smart_back,
				R.drawable.ic_launcher_solo_back };

		packageNames1 = getActivity().getResources().getStringArray(R.array.package1);
		packageNames2 = getActivity().getResources().getStringArray(R.array.package2);
		packageNames3 = getActivity().getResources().getStringArray(R.array.package3);
		launcherNames = getActivity().getResources().getStringArray(
				R.array.launcher_name);

		// Each pass needs package1, package2 and package3 to have at least as many entries as
		// launcher_name, since all three are read at index i.
		for (int i = 0; i < launcherNames.length; i++) {
			// Indices 3, 5, 7, 8, 11 and 12 get visible false, and every other index gets true;
			// the installed check is the same in both branches. For example, at i = 3 with only
			// packageNames2[3] installed, the row gets visible false and installed true.
			if (i == 3 || i == 5 || i == 7 || i == 8 || i == 11 || i == 12) {
				installedApp1 = isPackageInstalled(packageNames1[i]);
				installedApp2 = isPackageInstalled(packageNames2[i]);
				installedApp3 = isPackageInstalled(packageNames3[i]);

				// A launcher counts as installed when any one of its three package names is
				// present; the three flags are then reset for the next pass.
				if (installedApp1 || installedApp2 || installedApp3) {
					anyInstalled = true;
					installedApp1 = false;
					installedApp2 = false;
					installedApp3 = false;
				} else {
					anyInstalled = false;
					installedApp1 = false;
					installedApp2 = false;
					installedApp3 = false;
				}

				visible = false;
			} else {
				installedApp1 = isPackageInstalled(packageNames1[i]);
				installedApp2 = isPackageInstalled(packageNames2[i]);
				installedApp3 = isPackageInstalled(packageNames3[i]);

				if (installedApp1 || installedApp2 || installedApp3) {
					anyInstalled = true;
					installedApp1 = false;
					installedApp2 = false;
					installedApp3 = false;
				} else {
					anyInstalled = false;
					installedApp1 = false;
					installedApp2 = false;
					installedApp3 = false;
				}

				visible = true;
			}

			// Name, visible, installed, icon and back drawable, all taken at index i.
			items.add(new LauncherItem(launcherNames[i], visible,
					anyInstalled, iconResources[i], backResources[i]));
		}

		adapter = new LauncherAdapter(getActivity(), items);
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

		searchView.setQueryHint("Search Launcher");
		SearchLauncher();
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
			searchView.setIconified(false);
			return true;
		default:
			break;
		}
		return false;
	}

	private void SearchLauncher() {
		searchView.setOnQueryTextListener(new LauncherQueryListener(this));
	}

	/**
	 * Reports whether a package is on the device: getPackageInfo returns for an installed package
	 * and throws NameNotFoundException otherwise, so reaching the next line means the package was
	 * found.
	 */
	private boolean isPackageInstalled(String packagename) {
		PackageManager pm = getActivity().getPackageManager();
		found = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			found = true;
		} catch (PackageManager.NameNotFoundException e) {
			found = false;
		}
		return found;
	}

	@Override
	public void onPause() {
		try {
			getActivity().getIntent().putExtra("search",
					searchView.getQuery().toString());
			searchView.setQuery("", false);
			searchView.clearFocus();
		} catch (NullPointerException e) {
			Log.d("FragmentLauncher", Log.getStackTraceString(e));
		}

		super.onPause();
	}
}
