/*
 * Maps the bottom navigation bar to activity actions, and reselecting an item behaves exactly like
 * clicking it. The centre button opens the play dialog. Item 0 opens settings, and item 1 starts
 * MainActivity2 and finishes this activity. Item 2 hides the toolbar and bar and shows the fab,
 * which ShowControlsListener reverses. Item 3 opens the same dialog in download mode, and any
 * other index does nothing.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.content.Intent;
import android.view.View;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.luseen.spacenavigation.SpaceOnClickListener;

class NavigationListener implements SpaceOnClickListener {
    final MushafActivity activity;

    NavigationListener(MushafActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCentreButtonClick() {
        activity.showPlayDialog("play");
    }

    @Override
    public void onItemReselected(int itemIndex, String itemName) {
        onItemClick(itemIndex, itemName);
    }

    @Override
    public void onItemClick(int itemIndex, String itemName) {
        switch (itemIndex) {
            case 0:
                activity.showSettingsDialog();
                break;
            case 1:
                Intent intent = new Intent(activity, MainActivity2.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 2:
                activity.toolbar.setVisibility(View.GONE);
                activity.navigation.setVisibility(View.GONE);
                activity.fab.show();
                break;
            case 3:
                activity.showPlayDialog("download");
        }
    }
}
