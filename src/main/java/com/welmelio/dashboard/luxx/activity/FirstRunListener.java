/*
 * Handles the button of the first-run changelog dialog. It clears the first-run flag and stores
 * the installed version code, so the changelog stays hidden until a newer version is installed.
 */
package com.welmelio.dashboard.luxx.activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;

class FirstRunListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;
    FirstRunListener(MainActivity activity) {
        mainActivity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.preferencesEditor.putBoolean("firstrun", false);
        mainActivity.preferencesEditor.commit();

        // If the package lookup fails, 0 is stored, so any later lookup that returns a positive
        // code shows the changelog again.
        int versionCode = 0;
        try {
            versionCode = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Main Activity", Log.getStackTraceString(e));
        }

        mainActivity.preferencesEditor.putInt("version_numb", versionCode);
        mainActivity.preferencesEditor.commit();
        dialog.dismiss();
    }
}
