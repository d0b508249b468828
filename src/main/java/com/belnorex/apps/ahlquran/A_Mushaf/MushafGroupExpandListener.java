/*
 * Receives group-expand events from MushafActivity's expandable index and does nothing, though it
 * keeps the activity reference.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.widget.ExpandableListView;

class MushafGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final MushafActivity activity;
    MushafGroupExpandListener(MushafActivity mushafActivity) {
        this.activity = mushafActivity;
    }

    @Override
    public void onGroupExpand(int i) {

    }
}
