package com.belnorex.apps.ahlquran.attendance;

import android.view.View;

import d.f.a.a.a.e_2;

/**
 * Dismisses the given dialog on click; nothing is saved.
 */
class DismissClickListener implements View.OnClickListener {
    final AttendanceFragment owner;
    final e_2 customDialog;

    DismissClickListener(AttendanceFragment owner, e_2 dialog) {
        this.owner = owner;
        this.customDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        customDialog.dismiss();
    }
}
