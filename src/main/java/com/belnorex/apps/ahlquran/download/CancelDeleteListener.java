package com.belnorex.apps.ahlquran.download;

import android.view.View;

/**
 * Closes the confirmation dialog only. No files are touched.
 */
class CancelDeleteListener implements View.OnClickListener {
    final MushafAdapter adapter;
    final d.f.a.a.a.e_2 dialog;

    CancelDeleteListener(MushafAdapter adapter0, d.f.a.a.a.e_2 dialog0) {
        adapter = adapter0;
        dialog = dialog0;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
