package com.belnorex.apps.ahlquran.A_Mushaf;

import android.view.View;

/**
 * Undoes what item 2 of the navigation bar hides: the bar and toolbar come back, and fab.hide is
 * called.
 */
class ShowControlsListener implements View.OnClickListener {
    final MushafActivity activity;

    ShowControlsListener(MushafActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigation.setVisibility(View.VISIBLE);
        activity.toolbar.setVisibility(View.VISIBLE);
        activity.fab.hide();
    }
}
