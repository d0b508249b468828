package com.belnorex.apps.ahlquran;

import android.view.View;

import lib.dialogs.core.ui.widget.CustomDialog;

class ExitClickListener implements View.OnClickListener {
    final MainActivity2 activity;
    final CustomDialog dialog;

    ExitClickListener(MainActivity2 activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
