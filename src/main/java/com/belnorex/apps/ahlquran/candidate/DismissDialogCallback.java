/*
 * Material dialogs button callback that dismisses the dialog passed to onClick, not a stored
 * reference, so the same instance works for whichever dialog invokes it.
 */
package com.belnorex.apps.ahlquran.candidate;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {
    final RegistrationFragment host;

    DismissDialogCallback(RegistrationFragment registrationFragment) {
        this.host = registrationFragment;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
