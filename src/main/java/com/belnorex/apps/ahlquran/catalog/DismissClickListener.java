/*
 * Closes the dialog it holds whenever the view it is attached to is clicked.
 */
package com.belnorex.apps.ahlquran.catalog;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

final class DismissClickListener implements View.OnClickListener {
    final NiftyDialogBuilder dialog;

    DismissClickListener(NiftyDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
