/*
 * Handles taps on any group header of the expandable index by expanding group 0, whichever header
 * was tapped.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.view.View;
import android.widget.ExpandableListView;

class MushafGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MushafActivity activity;
    MushafGroupClickListener(MushafActivity mushafActivity) {
        this.activity = mushafActivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        activity.indexList.expandGroup(0);
        // Returning true marks the click handled, so the list skips its own toggle.
        return true;
    }
}
