/*
 * Closes the dialog and then pops the top back-stack entry at once, taking the user back to the
 * screen that was showing before the current one.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DismissAndOpenFormListener implements View.OnClickListener {

    final RegistrationFragment form;
    final NiftyDialogBuilder dialog;

    DismissAndOpenFormListener(RegistrationFragment form, NiftyDialogBuilder dialog) {
        this.form = form;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        form.getFragmentManager().popBackStackImmediate();
    }
}
