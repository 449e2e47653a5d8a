/*
 * Supplies the pages of the icon pager: exactly one page, titled from a one-entry array, whose
 * fragment is IconsFragment.newInstance(0).
 */
package com.welmelio.dashboard.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welmelio.dashboard.ui.icons.IconsFragment;

class IconsPagerAdapter extends FragmentPagerAdapter {

	final String[] titles = new String[] { "ALL ICONS" };
	final IconsPagerFragment fragment;

	public IconsPagerAdapter(IconsPagerFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment getItem(int position) {

		Fragment result = null;

		switch (position) {
		case 0:
			result = IconsFragment.newInstance(0);
			break;
		}
		// Any position other than 0 yields null, so getCount must stay in step with the switch.
		return result;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside titles; with one title every position maps to 0.
		return titles[position % titles.length];
	}

	@Override
	public int getCount() {
		return titles.length;
	}
}
