/*
 * Confirm button of the delete dialog. It closes the dialog and starts the server delete for the
 * mark id it was given.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DeleteConfirmClickListener implements View.OnClickListener {
    final NiftyDialogBuilder dialog;
    final FollowupAdapter adapter;
    final int position;

    DeleteConfirmClickListener(FollowupAdapter adapter, NiftyDialogBuilder customDialog, int position2) {
        this.adapter = adapter;
        this.dialog = customDialog;
        this.position = position2;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The position passed in is the mark id that showRewardDialog received, not a list index.
        this.adapter.deleteMark2(this.position);
    }
}
