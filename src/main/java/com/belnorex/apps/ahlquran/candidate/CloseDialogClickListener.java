package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import d.f.a.a.a.e_2;

/**
 * Dismisses the template dialog. The fragment reference is kept but never used.
 */
class CloseDialogClickListener implements View.OnClickListener {

    final ParticipateFragment fragment;

    final e_2 dialog;

    CloseDialogClickListener( ParticipateFragment mainFragment, e_2 templateDialog){
        this.fragment = mainFragment;
        this.dialog = templateDialog;
    }


    @Override
    public void onClick(View v) {
          dialog.dismiss();
    }


}
