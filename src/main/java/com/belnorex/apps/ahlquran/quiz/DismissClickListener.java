package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

import dialoglib.ui.custom.alert.view.CustomDialog;

/**
 * Cancel button of the locked-level dialog: closes it without starting a data sync.
 */
class DismissClickListener implements View.OnClickListener {
    DismissClickListener(CandidateAdapter adapter, CustomDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    final CandidateAdapter adapter;
    final CustomDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
