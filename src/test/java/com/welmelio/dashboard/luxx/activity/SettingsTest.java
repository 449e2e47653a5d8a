/*
 * Checks the settings section: the cache size row with its clear action, and the row that hides or
 * shows the app's launcher icon. Hiding disables the StartActivity component and enables
 * RestoreIcon, and showing does the reverse. The choice is stored under show in APP_PREFERENCES,
 * and the checkbox follows it. RestoreIcon, started on its own, brings the icon back and turns
 * itself off.
 */
package com.welmelio.dashboard.luxx.activity;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welmelio.iconpack.luxx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SettingsTest extends AppTest {

    /**
     * Reads the enabled setting of one of this app's components; 0 is the default state, where the
     * manifest decides.
     */
    static int state(Class<?> component) {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        return packageManager.getComponentEnabledSetting(
                new ComponentName(RuntimeEnvironment.getApplication(), component));
    }

    /**
     * Writes a file of the given number of zero bytes, creating any missing parent folders first.
     */
    static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }

    String cacheSize() {
        return ((TextView) activity.findViewById(R.id.cache_size)).getText().toString();
    }

    @Test
    public void cacheSizeCountsSubfoldersAndTapClearsTheFiles() throws IOException {
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // 3000 bytes in the top folder plus 2200 in the icons subfolder make 5200 bytes, about
        // 5.08 KB, shown as 5 KB; the top file alone would be under 3 KB.
        write(new File(cache, "a.png"), 3000);
        write(new File(cache, "icons/b.png"), 2200);
        startAgain(Intent.ACTION_MAIN);
        tap(2);
        assertEquals("Cache Size : 5 KB", cacheSize());

        // Clicking the cache row deletes the files and updates the shown size at once.
        activity.findViewById(R.id.layout_cache).performClick();
        assertFalse(new File(cache, "a.png").exists());
        assertEquals("Cache Size : 0 KB", cacheSize());
        assertEquals("Cache Cleared", ShadowToast.getTextOfLatestToast());
    }

    AlertDialog tapIconRow() {
        activity.findViewById(R.id.layout_icon).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void iconRowHidesThenShowsTheLauncherIcon() {
        startAgain(Intent.ACTION_MAIN);
        tap(2);
        CheckBox box = (CheckBox) activity.findViewById(R.id.check_showhide);
        assertTrue(box.isChecked());

        AlertDialog dialog = tapIconRow();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Do you want to hide Luxx launcher icon?"));
        // The negative answer changes nothing: the box stays checked, the preference stays true
        // and RestoreIcon keeps its default state.
        answer(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(box.isChecked());
        assertTrue(prefs().getBoolean("show", true));
        assertEquals(0, state(RestoreIcon.class));

        // The positive answer changes the box, the preference and both components together.
        answer(tapIconRow(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(box.isChecked());
        assertFalse(prefs().getBoolean("show", true));
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state(StartActivity.class));
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state(RestoreIcon.class));

        dialog = tapIconRow();
        // The question follows the current state, so after hiding it asks to show.
        assertEquals("Do you want to show Luxx launcher icon?", shadowOf(dialog).getMessage().toString());
        answer(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(box.isChecked());
        assertTrue(prefs().getBoolean("show", false));
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state(StartActivity.class));
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state(RestoreIcon.class));
    }

    @Test
    public void storedHiddenIconStartsUnchecked() {
        // A stored false leaves the box unchecked when the section opens, with no dialog involved.
        prefs().edit().putBoolean("show", false).commit();
        startAgain(Intent.ACTION_MAIN);
        tap(2);
        assertFalse(((CheckBox) activity.findViewById(R.id.check_showhide)).isChecked());
    }

    @Test
    public void restoreIconShowsTheIconAgainAndDisablesItself() {
        prefs().edit().putBoolean("show", false).commit();
        // setupActivity runs RestoreIcon's creation, which does the whole restore and then
        // finishes the activity.
        RestoreIcon restore = Robolectric.setupActivity(RestoreIcon.class);
        assertTrue(prefs().getBoolean("show", false));
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state(StartActivity.class));
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state(RestoreIcon.class));
        assertEquals("Luxx Launcher Icon Restored", ShadowToast.getTextOfLatestToast());
        assertTrue(restore.isFinishing());
    }
}
