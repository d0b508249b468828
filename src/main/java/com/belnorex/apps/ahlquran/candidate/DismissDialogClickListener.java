/*
 * Closes its NiftyDialogBuilder dialog on click and does nothing else. The ParticipateFragment it
 * stores is never read by onClick.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DismissDialogClickListener implements View.OnClickListener {

    final ParticipateFragment fragment;
  final NiftyDialogBuilder dialog;

    DismissDialogClickListener( ParticipateFragment mainFragment, NiftyDialogBuilder dialog) {
        this.fragment = mainFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
