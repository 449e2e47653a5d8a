/*
 * Hosts the dashboard: a navigation drawer whose positions 0 to 5 each map to a fragment, a tag, a
 * title and an action-bar color, with titles and colors in parallel arrays indexed by position. A
 * drawer tap calls selectItem, which only records the new fragment, tag and position;
 * MainDrawerToggle then recolors the bar and commits that fragment when the drawer finishes
 * closing. The intent action decides the start screen: icon-pick and content-pick actions open the
 * icons screen and set the static pick flags, and anything else opens the launcher screen. The tag
 * and position are saved both to the instance state and to the intent extras, so the last screen
 * comes back on recreation and on resume. A changelog dialog appears on the first run or after a
 * version increase.
 */
package com.welmelio.dashboard.luxx.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welmelio.dashboard.app.adapter.NavItemAdapter;
import com.welmelio.dashboard.fragment.AboutFragment;
import com.welmelio.dashboard.fragment.HelpFragment;
import com.welmelio.dashboard.fragment.IconsPagerFragment;
import com.welmelio.dashboard.fragment.LauncherFragment;
import com.welmelio.dashboard.fragment.SettingsFragment;
import com.welmelio.dashboard.fragment.SocialFragment;
import com.welmelio.dashboard.model.Label;
import com.welmelio.iconpack.luxx.R;

public class MainActivity extends ActionBarActivity {
    /**
     * Static so other classes can read them without a reference to this activity;
     * showDefaultFragment sets isIconPick for the launcher icon-pick actions, isContentPick for
     * pick and get-content, and both false otherwise.
     */
    public static boolean isIconPick = false, isContentPick = false;
    private Label[] navItems;
    private String[] navItemNames;
    private boolean firstRun;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    /**
     * The previous action-bar background, used as the first layer of the fade in
     * setActionBarColor; onCreate seeds it with the first screen's color.
     */
    private Drawable currentBackground;
    /**
     * actionBarTitles and actionBarColors are indexed by drawer position 0 to 5; fragmentTag is
     * the fragment manager tag for the current screen and also picks which search view
     * onBackPressed and onResumeFragments touch.
     */
    String fragmentTag, actionBarTitles[], actionBarColors[];
    /**
     * The intent action that decides the start screen; it is filled from getIntent() only while
     * null, and onNewIntent overwrites it.
     */
    private String action;
    /**
     * currentPosition is the selected drawer position and starts at 0; versionCode is set by
     * showChangelogIfNeeded and saved by VersionSaveListener.
     */
    int currentPosition, versionCode;
    private android.support.v4.app.ActionBarDrawerToggle drawerToggle;
    SharedPreferences preferences;
    /**
     * The fragment chosen by selectItem or showDefaultFragment; MainDrawerToggle commits it when
     * the drawer closes.
     */
    Fragment currentFragment;
    ActionBar actionBar;
    FragmentManager fragmentManager;
    /**
     * Shared with FirstRunListener and VersionSaveListener, which write through this same editor.
     */
    SharedPreferences.Editor preferencesEditor;
    private ImageLoaderConfiguration imageLoaderConfig;
    /**
     * Set by MainDrawerToggle.onDrawerOpened when it hides the keyboard.
     */
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // The global image loader gets four worker threads that take tasks in FIFO order, and is
        // set up before the first fragment is committed further down.
        imageLoaderConfig = new ImageLoaderConfiguration.Builder(this).threadPriority(3).threadPoolSize(4).tasksProcessingOrder(QueueProcessingType.FIFO).build();
        ImageLoader.getInstance().init(imageLoaderConfig);
        // Starting layer for the first action-bar color fade.
        currentBackground = new ColorDrawable(getResources().getColor(R.color.dashboard_actionbar_apply));

        fragmentManager = getSupportFragmentManager();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawerList = (ListView) findViewById(R.id.left_drawer);

        navItemNames = getResources().getStringArray(R.array.nav_items);
        // One label per entry of the nav_items array, so the drawer shows every entry, even beyond
        // position 5.
        navItems = new Label[navItemNames.length];

        for (int i = 0; i < navItemNames.length; i++) {
            navItems[i] = new Label(navItemNames[i]);
        }

        // The nav_items array must hold at least six entries; positions above 5 get no title or
        // color.
        actionBarTitles = new String[]{navItemNames[0], navItemNames[1], navItemNames[2], navItemNames[3], navItemNames[4], navItemNames[5]};
        // Colors are read as strings because Color.parseColor turns them into ints later; their
        // order must match the drawer positions and the titles.
        actionBarColors = new String[]{getResources().getString(R.color.dashboard_actionbar_apply), getResources().getString(R.color.dashboard_actionbar_icons), getResources().getString(R.color.dashboard_actionbar_settings), getResources().getString(R.color.dashboard_actionbar_social), getResources().getString(R.color.dashboard_actionbar_help), getResources().getString(R.color.dashboard_actionbar_about)};

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.homeasupindicator_padding);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setLogo(R.drawable.ic_actionbar_home);
        actionBar.setIcon(new ColorDrawable(getResources().getColor(R.color.transparent)));
         /* Set the adapter for the list view */
        drawerList.setAdapter(new NavItemAdapter(this, R.layout.navigation_item_list, navItems));
        /* Set the list's click listener */
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

        // Closing the drawer through this toggle is what applies the color, title and pending
        // fragment that selectItem records.
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, R.drawable.homeasupindicator_padding, R.string.drawer_open, R.string.drawer_close);

        drawerLayout.setDrawerListener(drawerToggle);

        // Defaults to true while the key has never been written, which holds until
        // FirstRunListener runs.
        firstRun = preferences.getBoolean("firstrun", true);

        // Check whether this app was started for a specific intent
        if (savedInstanceState != null) {
            // A null action makes equals throw NullPointerException, which sends control to the
            // outer catch, and that catch restores the saved screen as well.
            try {
                if (action == null) {
                    action = getIntent().getAction();
                }
                if (action.equals("org.adw.launcher.icons.ACTION_PICK_ICON") ||
                        action.equals("com.phonemetra.turbo.launcher.icons.ACTION_PICK_ICON") ||
                        action.equals("com.novalauncher.THEME") ||
                        action.equals(Intent.ACTION_PICK) ||
                        action.equals(Intent.ACTION_GET_CONTENT) ||
                        action.equals(Intent.ACTION_SET_WALLPAPER)) {
                    // Pick actions reopen the icons screen; the wallpaper action matches no branch
                    // inside showDefaultFragment and so lands on the launcher screen.
                    showDefaultFragment();
                } else {
                    // Show the fragment that the user was last using which was saved
                    try {
                        // Tag and position come from onSaveInstanceState; showFragment looks the
                        // fragment up by this tag in the fragment manager instead of building a
                        // new one.
                        fragmentTag = savedInstanceState.getString("FRAGMENT_TAG");
                        currentPosition = savedInstanceState.getInt("checked");
                        showFragment(fragmentTag, currentPosition);
                    } catch (NullPointerException e) {
                        // Reached when the saved tag or the lookup is missing; the launcher at
                        // position 0 is the fallback.
                        showFragment("launcher", 0);
                        Log.d("Main Activity", Log.getStackTraceString(e));
                    }
                }
            } catch (NullPointerException e) {
                try {
                    fragmentTag = savedInstanceState.getString("FRAGMENT_TAG");
                    currentPosition = savedInstanceState.getInt("checked");
                    showFragment(fragmentTag, currentPosition);
                } catch (NullPointerException io) {
                    showFragment("launcher", 0);
                    Log.d("Main Activity", Log.getStackTraceString(io));
                }
            }

        } else {
            // A fresh start picks the screen from the intent action alone.
            showDefaultFragment();
        }

        // Runs on every creation, including a recreation, but only shows a dialog on the first run
        // or after a version increase.
        showChangelogIfNeeded();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Creates a fragment only when the position changes; MainDrawerToggle.onDrawerClosed commits
     * it. Choosing the current position again, or any position outside 0..5, leaves
     * currentFragment unchanged.
     */
    final void selectItem(int position) {
        // For example, a tap on row 3 while currentPosition is 1 creates a SocialFragment, sets
        // the tag to social and the position to 3; a second tap on row 3 only checks the row and
        // closes the drawer.
        switch (position) {
            case 0:
                if (currentPosition != 0) {
                    currentFragment = new LauncherFragment();
                    fragmentTag = "launcher";
                    currentPosition = position;
                }
                break;
            case 1:
                if (currentPosition != 1) {
                    currentFragment = new IconsPagerFragment();
                    fragmentTag = "icons";
                    currentPosition = position;
                }
                break;
            case 2:
                if (currentPosition != 2) {
                    currentFragment = new SettingsFragment();
                    fragmentTag = "settings";
                    currentPosition = position;
                }
                break;
            case 3:
                if (currentPosition != 3) {
                    currentFragment = new SocialFragment();
                    fragmentTag = "social";
                    currentPosition = position;
                }
                break;
            case 4:
                if (currentPosition != 4) {
                    currentFragment = new HelpFragment();
                    fragmentTag = "help";
                    currentPosition = position;
                }
                break;
            case 5:
                if (currentPosition != 5) {
                    currentFragment = new AboutFragment();
                    fragmentTag = "about";
                    currentPosition = position;
                }
                break;
        }
        // The current row is checked even when nothing changed, so a repeated or out-of-range tap
        // keeps the old row highlighted.
        drawerList.setItemChecked(currentPosition, true);
        // Close the drawer
        drawerLayout.closeDrawer(drawerList);
    }

    /**
     * Sets the action bar to colorTo: on API 17 and above it fades from the previous background
     * over 200 ms, below that it sets the color directly, and either way it remembers the color as
     * the start of the next fade.
     */
    final void setActionBarColor(int colorTo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            ColorDrawable newBackground = new ColorDrawable(colorTo);
            if (currentBackground == null) {
                actionBar.setBackgroundDrawable(newBackground);
            } else {
                TransitionDrawable transitionDrawable;
                transitionDrawable = new TransitionDrawable(new Drawable[]{currentBackground, newBackground});
                // Below API 17 the plain color is the background, so the fade built above only
                // shows on API 17 and above.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    actionBar.setBackgroundDrawable(newBackground);
                } else {
                    actionBar.setBackgroundDrawable(transitionDrawable);
                }
                transitionDrawable.startTransition(200);

            }
            // Saved only after the fade is built, because the fade needs the old color as its
            // first layer.
            currentBackground = newBackground;

            // Force ActionBar color change
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // When the toggle consumes the tap, nothing below runs.
        if (drawerToggle.onOptionsItemSelected(item))
            return true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home opens or closes the drawer depending on its state, for taps the toggle did
                // not consume.
                if(drawerLayout.isDrawerOpen(Gravity.START)){
                    drawerLayout.closeDrawer(drawerList);
                } else {
                    drawerLayout.openDrawer(drawerList);
                }
                break;
            case R.id.menu_license:
                com.a.a.a.a(getSupportFragmentManager());
                break;
            case R.id.menu_changelog:
                // The changelog string holds HTML, rendered to styled text; this button has no
                // listener, so viewing the changelog here never changes the stored version.
                android.text.Spanned text = Html.fromHtml(getString(R.string.changelog));
                new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.menu_changelog)).setMessage(text).setNeutralButton(getResources().getString(R.string.close), null).show();
                break;

            case R.id.menu_ratereview:
                // Opens the app's listing page through whatever app handles view intents for that
                // address.
                Intent rr = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.iconpack.luxx"));
                rr.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(rr);
                break;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
        // Every case handled above reports the item as consumed; only the default case defers to
        // the superclass.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Close the drawer if it is open
        if(drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(drawerList);
        // See if there is a SearchView visible that can be closed
        } else {
            try {
                // On the launcher, icons and help screens, back first collapses an expanded search
                // view, and leaves the activity only when that view is already collapsed; other
                // screens go straight to normal back handling.
                if (fragmentTag.equals("launcher")) {
                    if (!LauncherFragment.searchView.isIconified()) {
                        LauncherFragment.searchView.setIconified(true);
                    } else {
                        super.onBackPressed();
                    }
                } else if (fragmentTag.equals("icons")) {
                    if (!IconsPagerFragment.searchView.isIconified()) {
                        IconsPagerFragment.searchView.setIconified(true);
                    } else {
                        super.onBackPressed();
                    }
                } else if (fragmentTag.equals("help")) {
                    if (!HelpFragment.searchView.isIconified()) {
                        HelpFragment.searchView.setIconified(true);
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            } catch (NullPointerException | IllegalStateException e) {
                // A null tag or a search view that does not exist yet falls back to normal back
                // handling.
                super.onBackPressed();
            }
        }
    }

    /**
     * Handles app Changelog dialog.
     */
    public void showChangelogIfNeeded() {
		AlertDialog.Builder firstRunDialog = new AlertDialog.Builder(this);
		// Not cancelable, so the dialog only closes through its button and the button's listener
		// always gets to record the version.
		firstRunDialog.setCancelable(false);
		if (firstRun) {
			android.text.Spanned text = Html.fromHtml(getString(R.string.changelog));
			// FirstRunListener clears the flag and records the version when the button is pressed.
			firstRunDialog.setTitle(getResources().getString(R.string.menu_changelog)).setMessage(text).setNeutralButton(getResources().getString(R.string.close), new FirstRunListener(this)).show();
		} else {
			// Stored in the field rather than a local, so VersionSaveListener saves the same value
			// that was compared here.
			versionCode = 0;
			try {
				versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
                Log.d("Main Activity", Log.getStackTraceString(e));
            }
			// -1 when no version was ever saved, so any code of 0 or more counts as newer; for
			// example, saved 4 and installed 5 show the dialog, while saved 5 and installed 5 do
			// not.
			int prevVersionCode = preferences.getInt("version_numb", -1);

			if (versionCode > prevVersionCode) {
				android.text.Spanned text = Html.fromHtml(getString(R.string.changelog));
				firstRunDialog.setTitle(getResources().getString(R.string.menu_changelog)).setMessage(text).setNeutralButton(getResources().getString(R.string.close), new VersionSaveListener(this)).show();
			}
		}
	}
    /**
     * Chooses the start screen from the intent action, sets the pick flags, the selection, the bar
     * color and the title, then commits the fragment right away instead of waiting for a drawer
     * close.
     */
    private void showDefaultFragment() {
        // A null action is replaced by the text null, which matches no branch below and leads to
        // the launcher screen.
        try {
            if (action == null) {
                action = getIntent().getAction();
            }
            Log.d("Action", action);
        } catch (NullPointerException e) {
            action = "null";
            Log.d("Main Activity", Log.getStackTraceString(e));
        }
        try {
            if (action.equals("org.adw.launcher.icons.ACTION_PICK_ICON") || action.equals("com.phonemetra.turbo.launcher.icons.ACTION_PICK_ICON") || action.equals("com.novalauncher.THEME")) {
                isIconPick = true;
                isContentPick = false;
                currentFragment = new IconsPagerFragment();
                fragmentTag = "icons";
                // currentFragment and fragmentTag are set before selectItem because selectItem
                // leaves them alone when currentPosition already equals 1.
                selectItem(1);
                currentPosition = 1;
                // Set the background for the ActionBar
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(actionBarColors[currentPosition])));
                // Set the title for the ActionBar
                actionBar.setTitle(actionBarTitles[currentPosition]);
            } else if (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)) {
                isContentPick = true;
                isIconPick = false;
                currentFragment = new IconsPagerFragment();
                fragmentTag = "icons";
                selectItem(1);
                currentPosition = 1;
                // Set the background for the actionBar
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(actionBarColors[currentPosition])));
                // Set the title for the actionBar
                actionBar.setTitle(actionBarTitles[currentPosition]);
            } else {
                isContentPick = false;
                isIconPick = false;
                currentFragment = new LauncherFragment();
                fragmentTag = "launcher";
                // On a fresh start currentPosition is still 0, so selectItem(0) only checks the
                // row and closes the drawer, and the LauncherFragment built above is the one
                // committed.
                selectItem(0);
                currentPosition = 0;
                // Set the background for the actionBar
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(actionBarColors[currentPosition])));
                // Set the title for the actionBar
                actionBar.setTitle(actionBarTitles[currentPosition]);
            }
        } catch (ActivityNotFoundException e) {
            // The same launcher fallback as the last branch, used when the action handling throws.
            isContentPick = false;
            isIconPick = false;
            currentFragment = new LauncherFragment();
            fragmentTag = "launcher";
            currentPosition = 0;
            selectItem(0);
            // Set the background for the actionBar
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(actionBarColors[currentPosition])));
            // Set the title for the actionBar
            actionBar.setTitle(actionBarTitles[currentPosition]);
            Log.d("Main Activity", Log.getStackTraceString(e));
        } catch (NullPointerException e) {
            isContentPick = false;
            isIconPick = false;
            currentFragment = new LauncherFragment();
            fragmentTag = "launcher";
            currentPosition = 0;
            selectItem(0);
            // Set the background for the actionBar
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(actionBarColors[currentPosition])));
            // Set the title for the actionBar
            actionBar.setTitle(actionBarTitles[currentPosition]);
            Log.d("Main Activity", Log.getStackTraceString(e));
        }
        try {
            // commit throws IllegalStateException once the activity state has been saved; the
            // retry commits anyway and accepts that this change may be lost on a later restore.
            fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(R.id.main_fragment, currentFragment, fragmentTag).commit();
        } catch (IllegalStateException e) {
            fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(R.id.main_fragment, currentFragment, fragmentTag).commitAllowingStateLoss();
            Log.d("Main Activity", Log.getStackTraceString(e));
        }
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // onCreate reads these keys back to reopen the last screen after a recreation.
        savedInstanceState.putString("FRAGMENT_TAG", fragmentTag);
        savedInstanceState.putInt("checked", currentPosition);
        super.onSaveInstanceState(savedInstanceState);
    }
    @Override
    public void onPause() {
        // Copies the same values into the current intent's extras, which onResumeFragments reads
        // when the action is not a pick action.
        getIntent().putExtra("FRAGMENT_TAG", fragmentTag);
        getIntent().putExtra("checked", currentPosition);
        super.onPause();
    }
    @Override
    public void onNewIntent(Intent intent) {
        // Only the action is kept; getIntent() still returns the first intent, whose extras
        // onResumeFragments keeps reading.
        action = intent.getAction();
        Log.d("onNewIntent", "Called");
    }
    @Override
    public void onResumeFragments() {
        // Runs on every resume: pick and wallpaper actions reset the start screen; otherwise the
        // screen that onPause saved in the intent extras is shown, or the launcher when there are
        // no extras.
        try {
            if (action == null) {
                action = getIntent().getAction();
            }
            if (action.equals("org.adw.launcher.icons.ACTION_PICK_ICON") ||
                    action.equals("com.phonemetra.turbo.launcher.icons.ACTION_PICK_ICON") ||
                    action.equals("com.novalauncher.THEME") ||
                    action.equals(Intent.ACTION_PICK) ||
                    action.equals(Intent.ACTION_GET_CONTENT) ||
                    action.equals(Intent.ACTION_SET_WALLPAPER)) {
                showDefaultFragment();
            } else {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    fragmentTag = extras.getString("FRAGMENT_TAG");
                    // getInt returns 0 for a missing key, so extras without the saved values give
                    // position 0 and a null tag.
                    currentPosition = extras.getInt("checked");
                    showFragment(fragmentTag, currentPosition);
                } else {
                    showFragment("launcher", 0);
                }
            }
        } catch (NullPointerException e) {
            // A null action lands here and takes the same extras path as a non-pick action.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                fragmentTag = extras.getString("FRAGMENT_TAG");
                currentPosition = extras.getInt("checked");
                showFragment(fragmentTag, currentPosition);
            } else {
                showFragment("launcher", 0);
            }
        }
        try {
            // Puts the query from the search extra into the current screen's search view; missing
            // extras or a search view that does not exist yet throw NullPointerException, which is
            // logged and skipped.
            String query = getIntent().getExtras().getString("search");
            if (fragmentTag.equals("launcher")) {
                LauncherFragment.searchView.setQuery(query, false);
                // Focus is cleared so the restored query does not leave the search field focused.
                LauncherFragment.searchView.clearFocus();
            } else if (fragmentTag.equals("icons")) {
                IconsPagerFragment.searchView.setQuery(query, false);
                IconsPagerFragment.searchView.clearFocus();
            } else if (fragmentTag.equals("help")) {
                HelpFragment.searchView.setQuery(query, false);
                HelpFragment.searchView.clearFocus();
            }
        } catch (NullPointerException e) {
            Log.d("Main Activity", Log.getStackTraceString(e));
        }
        super.onResumeFragments();
    }
    /**
     * Reuses the fragment the manager already holds under fragmentName instead of creating one,
     * then selects the row and sets the title and color for position; a NullPointerException in
     * any step is logged, and the steps after it are skipped.
     */
    private void showFragment(String fragmentName, int position) {
        try {
            currentFragment = fragmentManager.findFragmentByTag(fragmentName);
            try {
                fragmentManager.beginTransaction().replace(R.id.main_fragment, currentFragment, fragmentName).commit();
            } catch (IllegalStateException e) {
                fragmentManager.beginTransaction().replace(R.id.main_fragment, currentFragment, fragmentName).commitAllowingStateLoss();
                Log.d("Main Activity", Log.getStackTraceString(e));
            }
            // When the caller has already set currentPosition to position, as the restore paths
            // do, selectItem only checks the row and closes the drawer.
            selectItem(position);
            // Set the title for the actionBar
            getSupportActionBar().setTitle(actionBarTitles[position]);
            // Set the color appropriate to the Fragment
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(actionBarColors[position])));
        } catch (NullPointerException e) {
            Log.d("Main Activity", Log.getStackTraceString(e));
        }
    }
}
