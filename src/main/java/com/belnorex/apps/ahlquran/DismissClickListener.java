/*
 * Dismiss button handler for a NiftyDialogBuilder dialog shown on MainActivity2; the click closes
 * that dialog and changes nothing else.
 */
package com.belnorex.apps.ahlquran;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DismissClickListener implements View.OnClickListener {
    final MainActivity2 activity;
    final NiftyDialogBuilder dialog;

    DismissClickListener(MainActivity2 activity, NiftyDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
