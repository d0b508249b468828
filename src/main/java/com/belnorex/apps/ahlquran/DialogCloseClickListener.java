/*
 * Click handler that dismisses the NiftyDialogBuilder dialog stored at construction, with no other
 * effect on MainActivity2 or its state.
 */
package com.belnorex.apps.ahlquran;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DialogCloseClickListener implements View.OnClickListener{
    final MainActivity2 activity;
    final NiftyDialogBuilder dialog;

    DialogCloseClickListener(MainActivity2 activity, NiftyDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
