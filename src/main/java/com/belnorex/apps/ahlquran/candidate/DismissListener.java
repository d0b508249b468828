package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import d.f.a.a.a.e_2;

/**
 * Closes the dialog and does nothing else.
 */
class DismissListener implements View.OnClickListener {

    final RegistrationFragment form;
    final e_2 dialog;

    DismissListener(RegistrationFragment form, e_2 dialog) {
        this.form = form;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
