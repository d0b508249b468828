/*
 * Closes the delete confirmation dialog when its cancel button is tapped, without deleting any
 * files.
 */
package com.belnorex.apps.ahlquran.download;

import android.view.View;

class CancelDeleteListener implements View.OnClickListener {
    final MushafAdapter adapter;
    final com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder dialog;

    CancelDeleteListener(MushafAdapter adapter0, com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder dialog0) {
        adapter = adapter0;
        dialog = dialog0;
    }

    @Override
    public void onClick(View view) {
        // Dismissing only hides the dialog, so the mushaf's files stay where they are.
        this.dialog.dismiss();
    }
}
