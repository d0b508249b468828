package com.belnorex.apps.ahlquran;

import android.view.View;

import lib.dialogs.core.ui.widget.CustomDialog;
import lib.sync.core.SyncController;

class ConfirmClickListener implements View.OnClickListener {
    final MainActivity2 activity;
    final CustomDialog dialog;
    final SyncController controller;

    ConfirmClickListener(MainActivity2 activity, CustomDialog dialog, SyncController controller) {
        this.activity = activity;
        this.dialog = dialog;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        controller.proceed();
    }
}
