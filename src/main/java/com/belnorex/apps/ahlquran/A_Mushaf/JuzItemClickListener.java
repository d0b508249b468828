/*
 * Opens MushafActivity at the start page of the tapped juz row, carrying over the night mode,
 * folder, format and page count.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belnorex.apps.ahlquran.R;

class JuzItemClickListener implements AdapterView.OnItemClickListener {
    final juzActivity activity;
    JuzItemClickListener(juzActivity juzactivity) {
        this.activity = juzactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent windex = new Intent(activity, MushafActivity.class);
        // The row position indexes sura_pages directly, so list rows must follow that array's
        // order and count.
        windex.putExtra("pagenos", activity.getResources().getIntArray(R.array.sura_pages)[i]);
        windex.putExtra("nightmode",activity.nightMode);
        windex.putExtra("folder", activity.folder);
        windex.putExtra("format", activity.format);
        windex.putExtra("nb_page", activity.pageCount);
        activity.startActivity(windex);
    }
}
