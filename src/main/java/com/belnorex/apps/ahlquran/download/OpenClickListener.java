/*
 * Handles a tap on a mushaf row. When openMushaf is true it starts MushafActivity for that item;
 * otherwise it starts a download for it.
 */
package com.belnorex.apps.ahlquran.download;

import android.content.Intent;
import android.view.View;

import com.belnorex.apps.ahlquran.A_Mushaf.MushafActivity;
import com.belnorex.apps.ahlquran.MainActivity2;

class OpenClickListener implements View.OnClickListener {
    final MushafAdapter adapter;
    final boolean openMushaf;
    final MushafInfo item;

    OpenClickListener(MushafAdapter adapter, boolean open, MushafInfo item0) {
        this.adapter = adapter;
        this.openMushaf = open;
        this.item = item0;
    }


    @Override
    public void onClick(View view) {
        if(openMushaf) {
            Intent intent = new Intent(adapter.context, MushafActivity.class);
            // The page number comes from MainActivity2's shared preferences and defaults to 0.
            // Night mode is always sent as 0, and folder, format and page count come from the
            // item.
            intent.putExtra("pagenos", MainActivity2.prefs.getInt("pagenos", 0));
            intent.putExtra("nightmode", 0);
            intent.putExtra("folder", item.getFolder());
            intent.putExtra("format", item.getFormat());
            intent.putExtra("nb_page", item.getPageCount());
            adapter.context.startActivity(intent);
        }
        else {
            // The item is stored as the adapter's current one before the download is requested.
            adapter.info = item;
            adapter.requestDownload(adapter.info);
        }
    }
}
