/*
 * The host's part of a start, not a test: Robolectric stands in for Android, the launcher starts
 * StartActivity, its forward starts MainActivity, and what the screen then shows is printed.
 * Run it with: mvn -q test -Dtest=StartApp
 */
package com.welmelio.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welmelio.dashboard.luxx.activity.MainActivity;
import com.welmelio.dashboard.luxx.activity.StartActivity;
import com.welmelio.iconpack.luxx.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        Intent forward = shadowOf(start).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, forward).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("Action bar: " + main.getSupportActionBar().getTitle());
        System.out.println("Drawer: " + texts(main.findViewById(R.id.left_drawer)));
        System.out.println("Section:\n  " + texts(main.findViewById(R.id.main_fragment)).replace(" | ", "\n  "));
    }

    /** The texts that a view shows, a list's rows included, joined by " | ". */
    private static String texts(View view) {
        List<String> out = new ArrayList<String>();
        texts(view, out);
        return String.join(" | ", out);
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                List<String> row = new ArrayList<String>();
                texts(list.getAdapter().getView(i, null, list), row);
                out.add(String.join(" ", row));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
