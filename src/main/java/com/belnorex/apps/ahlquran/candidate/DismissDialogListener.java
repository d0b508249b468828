/*
 * Positive-button handler for the dialog built in LoginFragment.showLoginError. It only closes
 * that dialog and never uses the stored fragment.
 */
package com.belnorex.apps.ahlquran.candidate;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogListener implements MaterialDialog.SingleButtonCallback {
    final LoginFragment fragment;

    DismissDialogListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(MaterialDialog materialDialog, DialogAction action) {
        materialDialog.dismiss();
    }
}
