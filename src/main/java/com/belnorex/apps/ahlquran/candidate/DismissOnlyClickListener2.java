/*
 * Dialog button handler whose click only dismisses the given dialog; it stores the
 * CandidateFragment reference but never calls it.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DismissOnlyClickListener2 implements View.OnClickListener {
    final CandidateFragment fragment;
    final NiftyDialogBuilder dialog;

    DismissOnlyClickListener2(CandidateFragment candidateFragment, NiftyDialogBuilder customDialog) {
        this.fragment = candidateFragment;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
