package com.welmelio.dashboard.luxx.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmelio.dashboard.fragment.HelpFragment;
import com.welmelio.dashboard.fragment.IconsPagerFragment;
import com.welmelio.dashboard.fragment.LauncherFragment;
import com.welmelio.iconpack.luxx.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity as the app is started and reads what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    MainActivity start(Intent intent) {
        // As in a new process: no search view of an earlier test
        LauncherFragment.searchView = IconsPagerFragment.searchView = HelpFragment.searchView = null;
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** A later run: the changelog of this version was closed already. */
    MainActivity startAgain(String action) {
        prefs().edit().putBoolean("firstrun", false).putInt("version_numb", 1).commit();
        return start(new Intent(action));
    }

    static android.content.SharedPreferences prefs() {
        return org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
    }

    /** Robolectric draws no frames, and the drawer slides only while drawn: each step draws. */
    void idle() {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()),
                Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            decor.draw(canvas);
        }
    }

    /** Opens the drawer with the home button and taps a section. */
    void tap(int position) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        ListView list = (ListView) activity.findViewById(R.id.left_drawer);
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    List<String> shownRows() {
        return rows(activity.findViewById(R.id.main_fragment));
    }

    String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    /** The action bar's color, the end color of a fade. */
    int color() {
        Drawable background = ReflectionHelpers.getField(activity.findViewById(
                android.support.v7.appcompat.R.id.action_bar_container), "mBackground");
        if (background instanceof TransitionDrawable) {
            background = ((TransitionDrawable) background).getDrawable(1);
        }
        return ((ColorDrawable) background).getColor();
    }

    /** The rows of the first list that the view holds, each row's texts joined by a space. */
    static List<String> rows(View view) {
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            List<String> rows = new ArrayList<String>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                rows.add(texts(list.getAdapter().getView(i, null, list)).trim());
            }
            return rows;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            List<String> rows = rows(((ViewGroup) view).getChildAt(i));
            if (rows != null) {
                return rows;
            }
        }
        return null;
    }

    static String texts(View view) {
        String text = view instanceof TextView ? ((TextView) view).getText() + " " : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += texts(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }
}
