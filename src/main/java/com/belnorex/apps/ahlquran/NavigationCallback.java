/*
 * Gives MainActivity2 a SpaceOnLongClickListener whose handlers are empty, so long presses on
 * navigation items or the centre button do nothing.
 */
package com.belnorex.apps.ahlquran;

import com.luseen.spacenavigation.SpaceOnLongClickListener;

class NavigationCallback implements SpaceOnLongClickListener {
    final MainActivity2 activity;

    NavigationCallback(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(int i, String s) {
    }

    @Override
    public void onCentreButtonLongClick() {
    }
}
