/*
 * Launch entry point that forwards straight to MainActivity with the main action and then finishes
 * itself. MainActivity picks its first screen from that action. If starting MainActivity throws
 * ActivityNotFoundException, this enables the MainActivity component and tries once more; a
 * failure of that second start is not caught.
 */
package com.welmelio.dashboard.luxx.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class StartActivity extends Activity {

    private PackageManager packageManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.b.a.d.a(this);
        packageManager = getPackageManager();
        try {
            Intent onBoardingIntent = new Intent(this, MainActivity.class);
            onBoardingIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // ACTION_MAIN matches none of MainActivity's pick actions, so a fresh start opens the
            // launcher screen.
            onBoardingIntent.setAction(Intent.ACTION_MAIN);
            startActivity(onBoardingIntent);
            finish();
        } catch (ActivityNotFoundException e) {
            // Enabling the component first gives the repeated start below a target it can resolve.
            ComponentName componentName = new ComponentName(this, MainActivity.class);
            packageManager.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

            Intent onBoardingIntent = new Intent(this, MainActivity.class);
            onBoardingIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            onBoardingIntent.setAction(Intent.ACTION_MAIN);
            startActivity(onBoardingIntent);
            finish();
            Log.d("StartActivity", Log.getStackTraceString(e));
        }
    }
}
