/*
 * Only dismisses the dialog it was given. CandidateAdapter attaches it to the cancel button of the
 * locked-level dialog.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DismissClickListener implements View.OnClickListener {
    DismissClickListener(CandidateAdapter adapter, NiftyDialogBuilder dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    final CandidateAdapter adapter;
    final NiftyDialogBuilder dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
