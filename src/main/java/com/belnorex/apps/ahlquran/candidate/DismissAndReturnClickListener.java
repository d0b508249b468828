package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import d.f.a.a.a.e_2;

 /**
  * Closes the dialog, then starts the upload on the owning fragment.
  */
 class DismissAndReturnClickListener implements View.OnClickListener {
    final ParticipateFragment fragment;
   final e_2 dialog;

    DismissAndReturnClickListener( ParticipateFragment mainFragment, e_2 customDialog){
        this.fragment = mainFragment;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the upload's own dialog is not stacked under this one.
        dialog.dismiss();

        fragment.startUpload();

    }
}
