/*
 * Checks the navigation drawer of MainActivity: opening and closing it with the home button,
 * switching sections, and what the back key closes first. Each test starts through startAgain, so
 * no changelog dialog covers the screen, and tap opens the drawer before picking a row. TAGS and
 * COLORS are indexed by drawer position, the same order as the nav_items string array.
 */
package com.welmelio.dashboard.luxx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.view.Gravity;

import com.welmelio.dashboard.fragment.HelpFragment;
import com.welmelio.dashboard.fragment.LauncherFragment;
import com.welmelio.iconpack.luxx.R;

import org.junit.Test;

public class DrawerTest extends AppTest {
    /**
     * Fragment tags by drawer position, used with findFragmentByTag to find the section that is
     * shown.
     */
    static final String[] TAGS = {"launcher", "icons", "settings", "social", "help", "about"};
    /**
     * Expected action bar color for each section, at the same index as TAGS.
     */
    static final String[] COLORS = {"#FF00897B", "#FF3949AB", "#FF6D4C41", "#FFD81B60", "#FFF4511E", "#FF8E24AA"};

    DrawerLayout drawer() {
        return (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    @Test
    public void homeButtonOpensAndClosesTheDrawer() {
        startAgain(Intent.ACTION_MAIN);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(drawer().isDrawerOpen(Gravity.START));
        assertEquals("Luxx", title());
        // While the drawer is open, the bar shows the app name and a color that none of the
        // sections use.
        assertEquals(Color.parseColor("#FF37474F"), color());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertFalse(drawer().isDrawerOpen(Gravity.START));
        assertEquals("Launchers", title());
    }

    @Test
    public void eachDrawerEntryShowsItsSection() {
        startAgain(Intent.ACTION_MAIN);
        String[] names = activity.getResources().getStringArray(R.array.nav_items);
        // Position 0 comes last, so the loop ends back on the section shown at start.
        for (int i : new int[] {1, 2, 3, 4, 5, 0}) {
            tap(i);
            assertFalse(drawer().isDrawerOpen(Gravity.START));
            assertEquals(names[i], title());
            assertEquals(Color.parseColor(COLORS[i]), color());
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag(TAGS[i]).isVisible());
        }
        // Tapping the section already shown must keep the same fragment object rather than make a
        // new one.
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("launcher");
        tap(0);
        assertSame(shown, activity.getSupportFragmentManager().findFragmentByTag("launcher"));
    }

    @Test
    public void backClosesDrawerThenSearchThenLeaves() {
        startAgain(Intent.ACTION_MAIN);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        // With the drawer open, the first back press only closes it and the activity keeps
        // running.
        activity.onBackPressed();
        idle();
        assertFalse(drawer().isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        // With search expanded, back collapses it first, and only the next back press finishes the
        // activity.
        LauncherFragment.searchView.setIconified(false);
        activity.onBackPressed();
        assertTrue(LauncherFragment.searchView.isIconified());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sectionAndSearchComeBackAfterPauseAndRecreation() {
        startAgain(Intent.ACTION_MAIN);
        tap(4);
        HelpFragment.searchView.setQuery("hide", false);
        assertEquals(1, shownRows().size());

        // A pause and resume must keep both the query and the filtered list.
        controller.pause().resume();
        idle();
        assertEquals("hide", HelpFragment.searchView.getQuery().toString());
        assertEquals(1, shownRows().size());

        // recreate makes a new activity, so the field is read again before checking that the
        // section and query survived.
        controller.recreate();
        activity = controller.get();
        idle();
        assertEquals("Help", title());
        SearchView search = HelpFragment.searchView;
        assertEquals("hide", search.getQuery().toString());
        assertEquals(1, shownRows().size());
    }
}
