package com.belnorex.apps.ahlquran;

import android.view.View;

import com.belnorex.apps.ahlquran.Utils.DataUpdater;

import lib.dialogs.core.ui.widget.CustomDialog;

class RenewClickListener implements View.OnClickListener {
    final MainActivity2 activity;
    final CustomDialog dialog;

    RenewClickListener(MainActivity2 activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // sync
        new DataUpdater(activity, false, new TrialExpiredCallback(this)).startSync();
    }
}
