/*
 * Click handler that dismisses the NiftyDialogBuilder dialog it was built with, so each instance
 * belongs to one dialog. The owning fragment is only stored.
 */
package com.belnorex.apps.ahlquran.attendance;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DismissClickListener implements View.OnClickListener {
    final AttendanceFragment owner;
    final NiftyDialogBuilder customDialog;

    DismissClickListener(AttendanceFragment owner, NiftyDialogBuilder dialog) {
        this.owner = owner;
        this.customDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        customDialog.dismiss();
    }
}
