/*
 * Reopens MushafActivity at the page picked from a child row of the expandable index, finishing
 * the current instance first so the new one replaces it.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.belnorex.apps.ahlquran.R;

class MushafChildClickListener implements ExpandableListView.OnChildClickListener {
    final MushafActivity activity;
    MushafChildClickListener(MushafActivity mushafActivity) {
        this.activity = mushafActivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int j, long l) {
        activity.finish();
        Intent windex = new Intent(activity, MushafActivity.class);
        // Only the child position j selects the page from sura_pages; the group position i is
        // ignored, so every group maps its children to the same pages.
        windex.putExtra("pagenos", activity.getResources().getIntArray(R.array.sura_pages)[j]);
        windex.putExtra("folder", activity.folder);
        windex.putExtra("format", activity.format);
        windex.putExtra("nb_page", activity.pageCount);
        activity.startActivity(windex);
        return false;
    }
}
