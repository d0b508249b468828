/*
 * Long-click handler for the navigation bar whose two callbacks are empty, so long presses on the
 * centre button or any item have no effect.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import com.luseen.spacenavigation.SpaceOnLongClickListener;

class NoOpNavigationListener implements SpaceOnLongClickListener {
    final MushafActivity activity;

    NoOpNavigationListener(MushafActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCentreButtonLongClick() {
    }

    @Override
    public void onItemLongClick(int itemIndex, String itemName) {
    }
}
