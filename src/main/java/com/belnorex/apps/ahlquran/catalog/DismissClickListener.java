package com.belnorex.apps.ahlquran.catalog;

import android.view.View;

import d.f.a.a.a.e_2;

final class DismissClickListener implements View.OnClickListener {
    final e_2 dialog;

    DismissClickListener(e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog held in the constructor; the listener keeps no other state.
        dialog.dismiss();
    }
}
