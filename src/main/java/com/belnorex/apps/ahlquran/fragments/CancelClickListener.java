/*
 * Cancel button of the save confirmation dialog; it only dismisses the dialog and leaves the form
 * and its entered values unchanged.
 */
package com.belnorex.apps.ahlquran.fragments;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class CancelClickListener implements View.OnClickListener {
    final AdminInfoFragment fragment;

    final NiftyDialogBuilder dialog;

    CancelClickListener(AdminInfoFragment fragment, NiftyDialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
