package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import d.f.a.a.a.e_2;

/**
 * The dialog is dismissed only after recording has been started again.
 */
class RetryUploadClickListener implements View.OnClickListener {
    final ParticipateFragment fragment;
    final e_2 dialog;

    RetryUploadClickListener(ParticipateFragment participateFragment, e_2 customDialog) {
        this.fragment = participateFragment;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        fragment.recordVideo();
        dialog.dismiss();
    }
}
