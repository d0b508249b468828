package com.belnorex.apps.ahlquran.A_Mushaf;

import android.view.View;

// Opens the drawer from the start edge (Gravity.START)
class DrawerOpenClickListener implements View.OnClickListener {
    final MushafActivity activity;

    DrawerOpenClickListener(MushafActivity mushafactivity) {
        activity = mushafactivity;
    }

    @Override
    public void onClick(View v) {
        // Every click opens the drawer; this listener never closes it.
        activity.drawerLayout.openDrawer(8388611);
    }
}
