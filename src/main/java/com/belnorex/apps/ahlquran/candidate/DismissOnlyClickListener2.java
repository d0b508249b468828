package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import d.f.a.a.a.e_2;

/**
 * Only closes the dialog; the fragment reference is held but never used.
 */
class DismissOnlyClickListener2 implements View.OnClickListener {
    final CandidateFragment fragment;
    final e_2 dialog;

    DismissOnlyClickListener2(CandidateFragment candidateFragment, e_2 customDialog) {
        this.fragment = candidateFragment;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
