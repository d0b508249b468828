/*
 * MaterialDialog single-button callback for LoginActivity that dismisses whichever dialog invoked
 * it, using the callback argument rather than a stored dialog.
 */
package com.belnorex.apps.ahlquran;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {
    final LoginActivity activity;

    DismissDialogCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
