/*
 * Closes the NiftyDialogBuilder dialog it was constructed with when the attached view is clicked.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DismissClickListener implements View.OnClickListener {
    final MeetingAdapter adapter;
    final NiftyDialogBuilder dialog;

    DismissClickListener(MeetingAdapter meetingAdapter, NiftyDialogBuilder customDialog) {
        this.adapter = meetingAdapter;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the dialog is touched here; the adapter passed in plays no part in the click.
        this.dialog.dismiss();
    }
}
