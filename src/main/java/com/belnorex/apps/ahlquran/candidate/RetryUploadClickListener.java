/*
 * Dialog button handler that restarts recording through ParticipateFragment.recordVideo and only
 * then dismisses the dialog.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class RetryUploadClickListener implements View.OnClickListener {
    final ParticipateFragment fragment;
    final NiftyDialogBuilder dialog;

    RetryUploadClickListener(ParticipateFragment participateFragment, NiftyDialogBuilder customDialog) {
        this.fragment = participateFragment;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        fragment.recordVideo();
        dialog.dismiss();
    }
}
