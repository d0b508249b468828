/*
 * On click, closes its NiftyDialogBuilder dialog and then calls ParticipateFragment.startUpload.
 * The dialog is therefore gone before the upload begins.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

 class DismissAndReturnClickListener implements View.OnClickListener {
    final ParticipateFragment fragment;
   final NiftyDialogBuilder dialog;

    DismissAndReturnClickListener( ParticipateFragment mainFragment, NiftyDialogBuilder customDialog){
        this.fragment = mainFragment;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        fragment.startUpload();

    }
}
