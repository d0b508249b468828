/*
 * Asks for confirmation before a downloaded mushaf is deleted, passing the item's folder name
 * together with a warning title, message and icon to the adapter's showConfirmDialog.
 */
package com.belnorex.apps.ahlquran.download;

import android.view.View;

import com.belnorex.apps.ahlquran.R;

class DeleteClickListener implements View.OnClickListener {
    final MushafAdapter adapter;
    final MushafInfo item;

    DeleteClickListener(MushafAdapter adapter0, MushafInfo info) {
        adapter = adapter0;
        item = info;
    }

    @Override
    public void onClick(View view) {
        String folder = item.getFolder();
        adapter.showConfirmDialog(folder, adapter.context, "تنبيه", "هل أنت متأكد من حذف المصحف المصحف ؟ ", R.drawable.ic_close_2);
    }
}
