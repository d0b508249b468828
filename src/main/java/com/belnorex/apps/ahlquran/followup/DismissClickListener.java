/*
 * Cancel button of the delete confirmation dialog. It only closes the dialog, and no delete
 * request is sent.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DismissClickListener implements View.OnClickListener {
    final NiftyDialogBuilder dialog;
    final FollowupAdapter adapter;

    DismissClickListener(FollowupAdapter adapter, NiftyDialogBuilder customDialog) {
        this.adapter = adapter;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
