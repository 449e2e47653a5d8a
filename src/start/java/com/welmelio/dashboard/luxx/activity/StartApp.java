/*
 * The host's part of a start, not a test: Robolectric stands in for Android, the launcher starts
 * StartActivity, its forward starts MainActivity, and what the screen then shows is printed.
 * Run it with: mvn -q test -Dtest=StartApp
 */
package com.welmelio.dashboard.luxx.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.welmelio.iconpack.luxx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartApp extends AppTest {

    @Test
    public void start() {
        StartActivity launched = Robolectric.setupActivity(StartActivity.class);
        start(shadowOf(launched).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("Action bar: " + title());
        System.out.println("Drawer: " + rows(activity.findViewById(R.id.left_drawer)));
        System.out.println("Section:\n  " + String.join("\n  ", shownRows()));
    }
}
