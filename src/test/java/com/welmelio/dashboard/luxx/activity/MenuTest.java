/*
 * Checks the changelog dialog and the options menu. Whether the changelog shows depends on two
 * values stored in APP_PREFERENCES, firstrun and version_numb. A first run, or a stored version of
 * 0 while the app is at 1, shows the dialog. Closing the dialog with its neutral button stores
 * firstrun false and the current version.
 */
package com.welmelio.dashboard.luxx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.welmelio.iconpack.luxx.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends AppTest {

    @Test
    public void firstRunShowsChangelogAndCloseStoresVersion() {
        // No preferences are set before this start, so it counts as the first run.
        start(new Intent(Intent.ACTION_MAIN));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("First release"));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(prefs().getBoolean("firstrun", true));
        assertEquals(1, prefs().getInt("version_numb", -1));
    }

    @Test
    public void changelogShowsOnceMoreOnlyAfterAnUpdate() {
        prefs().edit().putBoolean("firstrun", false).putInt("version_numb", 0).commit();
        start(new Intent(Intent.ACTION_MAIN));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Changelog", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(1, prefs().getInt("version_numb", -1));

        // The reset clears the last dialog, so the null check below sees only dialogs made after
        // recreation.
        ShadowAlertDialog.reset();
        controller.recreate();
        idle();
        // Once the current version is stored, a new activity shows no changelog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void menuShowsLicensesChangelogAndStorePage() {
        startAgain(Intent.ACTION_MAIN);
        // startAgain stored version 1, so no changelog opens on this start.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(activity).clickMenuItem(R.id.menu_license);
        idle();
        // The licenses dialog is a DialogFragment found by its tag, and its text is in the
        // standard message view.
        DialogFragment licenses = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("licenses");
        TextView text = (TextView) licenses.getDialog().findViewById(android.R.id.message);
        assertTrue(text.getText().toString().contains("Universal Image Loader"));

        shadowOf(activity).clickMenuItem(R.id.menu_changelog);
        assertEquals("Changelog", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        shadowOf(activity).clickMenuItem(R.id.menu_ratereview);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate and review starts a view intent on a store details page.
        assertTrue(store.getDataString().contains("details?id="));
    }
}
