/*
 * Forwards a tap on a navigation drawer row to MainActivity.selectItem, passing the row position,
 * so the chosen screen's fragment is prepared for the drawer's close.
 */
package com.welmelio.dashboard.luxx.activity;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity mainActivity;
    DrawerItemClickListener(MainActivity activity) {
        mainActivity = activity;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        mainActivity.selectItem(position);
    }
}
