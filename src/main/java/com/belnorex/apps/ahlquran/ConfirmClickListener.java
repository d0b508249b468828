/*
 * Confirms a NiftyDialogBuilder prompt. The click first dismisses the dialog, then starts the
 * TapTargetSequence handed in at construction, so the tap-target tour begins only after this
 * button is pressed.
 */
package com.belnorex.apps.ahlquran;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.getkeepsafe.taptargetview.TapTargetSequence;

class ConfirmClickListener implements View.OnClickListener {
    final MainActivity2 activity;
    final NiftyDialogBuilder dialog;
    final TapTargetSequence controller;

    ConfirmClickListener(MainActivity2 activity, NiftyDialogBuilder dialog, TapTargetSequence controller) {
        this.activity = activity;
        this.dialog = dialog;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        controller.start();
    }
}
