/*
 * Closes the given dialog when its button is pressed, with no other effect on the form or the
 * screen behind it.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DialogCloseListener implements View.OnClickListener {

    final RegistrationFragment form;
    final NiftyDialogBuilder dialog;

    DialogCloseListener(RegistrationFragment form, NiftyDialogBuilder dialog) {
        this.form = form;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
