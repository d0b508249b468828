/*
 * Closes its NiftyDialogBuilder dialog when the view is clicked. It stores a ParticipateFragment,
 * but the click does not use it, so nothing else happens.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class CloseDialogClickListener implements View.OnClickListener {

    final ParticipateFragment fragment;

    final NiftyDialogBuilder dialog;

    CloseDialogClickListener( ParticipateFragment mainFragment, NiftyDialogBuilder templateDialog){
        this.fragment = mainFragment;
        this.dialog = templateDialog;
    }


    @Override
    public void onClick(View v) {
          dialog.dismiss();
    }


}
