package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

import com.belnorex.apps.ahlquran.Utils.DataUpdater;

import dialoglib.ui.custom.alert.view.CustomDialog;

/**
 * Confirm button of the locked-level dialog.
 */
class UpdateClickListener implements View.OnClickListener {
    UpdateClickListener(CandidateAdapter adapter, CustomDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    final CandidateAdapter adapter;
    final CustomDialog dialog;

    @Override
    public void onClick(View v) {
        // The dialog closes before the sync starts. When the sync completes,
        // RetryAfterActionListener reloads the level list.
        dialog.dismiss();
        DataUpdater updater = new DataUpdater(adapter.context,true, new RetryAfterActionListener(this));
        updater.startSync();

    }
}
