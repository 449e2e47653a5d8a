/*
 * Brings back the launcher entry: it stores a show flag in the shared preferences, enables the
 * StartActivity component and disables this one. It then reports the change with a toast and
 * finishes without showing any screen. Both component changes pass DONT_KILL_APP, so the running
 * process is not stopped while the change is applied.
 */
package com.welmelio.dashboard.luxx.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.welmelio.iconpack.luxx.R;

public class RestoreIcon extends Activity {
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    private PackageManager packageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        packageManager = getPackageManager();

        // commit writes synchronously, so the flag is stored before the components change.
        preferencesEditor.putBoolean("show", true);
        preferencesEditor.commit();

        ComponentName componentName = new ComponentName(this, StartActivity.class);
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // Disabling this component leaves StartActivity as the enabled entry point.
        componentName = new ComponentName(this, RestoreIcon.class);
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        Toast.makeText(this, this.getResources().getString(R.string.app_name) + " Launcher Icon Restored", Toast.LENGTH_LONG).show();
        finish();
    }
}
