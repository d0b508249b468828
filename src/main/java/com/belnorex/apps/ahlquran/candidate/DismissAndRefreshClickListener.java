package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import d.f.a.a.a.e_2;

/**
 * The dialog is closed first, and then the fragment's data is refreshed.
 */
class DismissAndRefreshClickListener implements View.OnClickListener {
    final e_2 dialog;
    final CandidateFragment fragment;

    DismissAndRefreshClickListener(CandidateFragment candidateFragment, e_2 customDialog) {
        this.fragment = candidateFragment;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.refresh();
    }
}
