/*
 * Checks that opening the start screen forwards to the main screen with the main action and
 * finishes itself, then that the forwarded screen shows the Launchers page, its color and its
 * first row.
 */
package com.welmelio.dashboard.luxx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void launcherStartForwardsToMainWhichShowsLaunchers() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // Robolectric records intents started during setup; if none was started this is null, and
        // the next line fails with an exception instead of an assertion.
        Intent forward = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, forward.getAction());
        assertTrue(start.isFinishing());

        // The captured intent is reused so the main screen is started exactly as the start screen
        // launched it.
        start(forward);
        assertEquals("Launchers", title());
        assertEquals(Color.parseColor("#FF00897B"), color());
        assertEquals("Action Not Installed", shownRows().get(0));
    }
}
