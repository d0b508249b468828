package com.belnorex.apps.ahlquran.followup;

import android.view.View;

import dialogs.effects.modal.lib.core.CustomDialog;

/**
 * Cancel action of the delete confirmation dialog; it only closes the dialog and leaves the mark
 * untouched.
 */
class DismissClickListener implements View.OnClickListener {
    final CustomDialog dialog;
    final FollowupAdapter adapter;

    DismissClickListener(FollowupAdapter adapter, CustomDialog customDialog) {
        this.adapter = adapter;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
