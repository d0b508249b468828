/*
 * Receives group-collapse events from MushafActivity's expandable index and ignores them; the
 * stored activity is never read.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.widget.ExpandableListView;

class MushafGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final MushafActivity activity;
    MushafGroupCollapseListener(MushafActivity mushafActivity) {
        this.activity = mushafActivity;
    }

    @Override
    public void onGroupCollapse(int i) {

    }
}
