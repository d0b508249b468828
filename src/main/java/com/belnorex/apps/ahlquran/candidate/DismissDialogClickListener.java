package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import d.f.a.a.a.e_2;

/**
 * Only closes the dialog. The fragment reference is kept but never used.
 */
class DismissDialogClickListener implements View.OnClickListener {

    final ParticipateFragment fragment;
  final e_2 dialog;

    DismissDialogClickListener( ParticipateFragment mainFragment, e_2 dialog) {
        this.fragment = mainFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
