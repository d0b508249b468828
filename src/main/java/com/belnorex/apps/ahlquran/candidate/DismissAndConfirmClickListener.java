package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import d.f.a.a.a.e_2;

/**
 * The dialog is closed first, and then the fragment's confirm action runs.
 */
class DismissAndConfirmClickListener implements View.OnClickListener {
    final CandidateFragment fragment;
    final e_2 dialog;

    DismissAndConfirmClickListener(CandidateFragment candidateFragment, e_2 customDialog) {
        this.fragment = candidateFragment;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.confirm();
    }
}
