package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import d.f.a.a.a.e_2;

/**
 * The dialog is closed before reload runs on the fragment.
 */
class DismissAndReloadClickListener implements View.OnClickListener {
    final CandidateFragment fragment;
    final e_2 dialog;

    DismissAndReloadClickListener(CandidateFragment candidateFragment, e_2 customDialog) {
        this.fragment = candidateFragment;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.reload();
    }
}
