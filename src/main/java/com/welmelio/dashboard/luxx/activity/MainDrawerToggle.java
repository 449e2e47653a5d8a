/*
 * Drawer toggle that applies MainActivity's pending screen choice. When the drawer finishes
 * closing, it sets the action-bar color and title for currentPosition and commits the fragment
 * that selectItem prepared. When the drawer opens, it shows the app name on the main color and
 * hides the keyboard. It reads and writes MainActivity's package-level fields directly, so
 * selectItem must set currentFragment, fragmentTag and currentPosition before the close completes.
 */
package com.welmelio.dashboard.luxx.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welmelio.iconpack.luxx.R;

class MainDrawerToggle extends android.support.v4.app.ActionBarDrawerToggle {
    final MainActivity mainActivity;
    /**
     * Takes the same activity twice: as MainActivity for its fields and methods, and as the host
     * Activity the base toggle needs.
     */
    MainDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, int drawerImageRes, int openDescRes, int closeDescRes) {
        super(hostActivity, drawerLayout, drawerImageRes, openDescRes, closeDescRes);
        mainActivity = activity;
    }
    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // Positions 0 to 5 all do the same thing with the arrays; for example, position 2 parses
        // the color string at index 2, fades it in and sets the title at index 2, while any other
        // position keeps the current color and title.
        switch (mainActivity.currentPosition) {
            case 0:
                mainActivity.setActionBarColor(Color.parseColor(mainActivity.actionBarColors[mainActivity.currentPosition]));
                mainActivity.actionBar.setTitle(mainActivity.actionBarTitles[mainActivity.currentPosition]);
                break;
            case 1:
                mainActivity.setActionBarColor(Color.parseColor(mainActivity.actionBarColors[mainActivity.currentPosition]));
                mainActivity.actionBar.setTitle(mainActivity.actionBarTitles[mainActivity.currentPosition]);
                break;
            case 2:
                mainActivity.setActionBarColor(Color.parseColor(mainActivity.actionBarColors[mainActivity.currentPosition]));
                mainActivity.actionBar.setTitle(mainActivity.actionBarTitles[mainActivity.currentPosition]);
                break;
            case 3:
                mainActivity.setActionBarColor(Color.parseColor(mainActivity.actionBarColors[mainActivity.currentPosition]));
                mainActivity.actionBar.setTitle(mainActivity.actionBarTitles[mainActivity.currentPosition]);
                break;
            case 4:
                mainActivity.setActionBarColor(Color.parseColor(mainActivity.actionBarColors[mainActivity.currentPosition]));
                mainActivity.actionBar.setTitle(mainActivity.actionBarTitles[mainActivity.currentPosition]);
                break;
            case 5:
                mainActivity.setActionBarColor(Color.parseColor(mainActivity.actionBarColors[mainActivity.currentPosition]));
                mainActivity.actionBar.setTitle(mainActivity.actionBarTitles[mainActivity.currentPosition]);
                break;
        }
        // currentFragment is null only when nothing has been chosen yet or showFragment found no
        // fragment under its tag; then nothing is committed and an error is logged.
        if (mainActivity.currentFragment != null) {
            mainActivity.fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(R.id.main_fragment, mainActivity.currentFragment, mainActivity.fragmentTag).commit();
        } else {
            Log.e("Error", "Fragment is null");
        }
    }
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Opening shows the main color and the app name; the next close restores the screen's own
        // color and title.
        mainActivity.setActionBarColor(Color.parseColor(mainActivity.getResources().getString(R.color.dashboard_actionbar_main)));
        mainActivity.actionBar.setTitle(mainActivity.getResources().getString(R.string.app_name));
        // getCurrentFocus returns null when no view has focus; the catch covers that case, so the
        // drawer still opens without hiding the keyboard.
        View view = mainActivity.getCurrentFocus();
        try {
            mainActivity.inputMethodManager = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            mainActivity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (NullPointerException e) {
            Log.d("Main Activity", Log.getStackTraceString(e));
        }
    }
}
