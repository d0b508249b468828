/*
 * Dialog button handler that closes the given dialog first and then calls
 * CandidateFragment.refresh, so that action runs with the dialog already gone.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DismissAndRefreshClickListener implements View.OnClickListener {
    final NiftyDialogBuilder dialog;
    final CandidateFragment fragment;

    DismissAndRefreshClickListener(CandidateFragment candidateFragment, NiftyDialogBuilder customDialog) {
        this.fragment = candidateFragment;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.refresh();
    }
}
