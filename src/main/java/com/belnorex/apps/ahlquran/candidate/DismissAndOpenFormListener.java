package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import d.f.a.a.a.e_2;

/**
 * Closes the dialog, then pops the back stack to leave the form.
 */
class DismissAndOpenFormListener implements View.OnClickListener {

    final RegistrationFragment form;
    final e_2 dialog;

    DismissAndOpenFormListener(RegistrationFragment form, e_2 dialog) {
        this.form = form;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the dialog does not outlive the popped screen.
        dialog.dismiss();
        form.getFragmentManager().z();
    }
}
