/*
 * Confirm button of the save confirmation dialog; it dismisses the dialog first and then starts
 * the upload through sendUpdate, always for the record id held in MainActivity2.adminId.
 */
package com.belnorex.apps.ahlquran.fragments;

import android.view.View;

import com.belnorex.apps.ahlquran.MainActivity2;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class ConfirmClickListener implements View.OnClickListener {

    final AdminInfoFragment fragment;
    final NiftyDialogBuilder dialog;

    ConfirmClickListener(AdminInfoFragment fragment,NiftyDialogBuilder dialog) {
        this.fragment=fragment;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.sendUpdate(MainActivity2.adminId);
    }
}
