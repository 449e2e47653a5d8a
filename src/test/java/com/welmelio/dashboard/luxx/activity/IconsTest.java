/*
 * Checks the icon grid: names and loaded images on the all-icons page, filtering, long-press
 * names, and the pick flows that launchers and content pickers start. longPress drives the grid
 * with raw touch events so the grid's own long-press timing runs. The pick tests click items
 * directly and read the result the activity sets before it finishes. The NoExternalStorage shadow
 * makes the content pick fall back to the internal cache.
 */
package com.welmelio.dashboard.luxx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ImageView;

import com.welmelio.dashboard.fragment.IconsPagerFragment;
import com.welmelio.iconpack.luxx.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

public class IconsTest extends AppTest {

    GridView grid() {
        return (GridView) activity.findViewById(R.id.icons_grid);
    }

    @Test
    public void iconsShowEveryIconByNameAndFilter() throws InterruptedException {
        startAgain(Intent.ACTION_MAIN);
        tap(1);
        assertEquals("ALL ICONS", ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getPageTitle(0));
        // Names come in the order of IconIds.
        assertEquals(Arrays.asList("camera", "clock", "phone", "webcam"), shownRows());
        ImageView image = (ImageView) grid().getChildAt(0).findViewById(R.id.icons);
        // The image arrives later than the row, so the loop waits in real time, up to 50 tries of
        // 100 ms, running idle between tries until the first cell has a drawable.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(image.getDrawable());

        // Case is ignored: CAM keeps camera and webcam.
        IconsPagerFragment.searchView.setQuery("CAM", false);
        assertEquals(Arrays.asList("camera", "webcam"), shownRows());
        // Position 1 is webcam only in the filtered grid, so the toast proves the long click reads
        // the filtered list.
        grid().getOnItemLongClickListener().onItemLongClick(grid(), null, 1, 1);
        assertEquals("webcam", ShadowToast.getTextOfLatestToast());
        IconsPagerFragment.searchView.setQuery("", false);
        assertEquals(4, shownRows().size());
    }

    /** Holds a finger on the cell past the long-press timeout, then lifts it. */
    void longPress(View cell) {
        // The touch point is the cell's center in the grid's coordinates, because the events are
        // sent to the grid.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper past the long-press timeout lets the grid's pending long press fire
        // before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        grid().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachIconPickActionReturnsTheTappedIcon() {
        // Each action is a pick request, so the activity opens straight on the icon grid under the
        // title Icons.
        for (String action : new String[] {"org.adw.launcher.icons.ACTION_PICK_ICON",
                "com.phonemetra.turbo.launcher.icons.ACTION_PICK_ICON", "com.novalauncher.THEME"}) {
            startAgain(action);
            assertEquals("Icons", title());
            longPress(grid().getChildAt(2));
            assertEquals("phone", ShadowToast.getTextOfLatestToast());
            // A long press only shows the name; the pick happens on a click.
            assertFalse(activity.isFinishing());
            grid().performItemClick(null, 2, 2);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Bitmap icon = shadowOf(activity).getResultIntent().getParcelableExtra("icon");
            assertEquals(96, icon.getWidth());
            assertTrue(activity.isFinishing());
        }
    }

    void assertContentPick(String action, File dir) {
        startAgain(action);
        grid().performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // A content pick writes the icon as a PNG named after it into the given cache folder and
        // returns that file's path.
        assertEquals(new File(dir, "clock.png").getPath(), result.getData().getPath());
        assertEquals(96, BitmapFactory.decodeFile(result.getData().getPath()).getWidth());
        // The default of true passed here makes a missing return-data extra fail the check, so the
        // result must carry false explicitly.
        assertFalse(result.getBooleanExtra("return-data", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contentPickWritesThePngIntoTheExternalCache() {
        assertContentPick(Intent.ACTION_GET_CONTENT, RuntimeEnvironment.getApplication().getExternalCacheDir());
    }

    /** A device with no external storage. */
    @Implements(Environment.class)
    public static class NoExternalStorage extends ShadowEnvironment {
        @Implementation
        protected static File[] buildExternalStorageAppCacheDirs(String packageName) {
            // With no external app cache folders, getExternalCacheDir finds none, and the pick
            // must use getCacheDir instead.
            return new File[0];
        }
    }

    @Test
    @Config(shadows = NoExternalStorage.class)
    public void contentPickWithoutExternalStorageUsesTheInternalCache() {
        assertContentPick(Intent.ACTION_PICK, RuntimeEnvironment.getApplication().getCacheDir());
    }
}
