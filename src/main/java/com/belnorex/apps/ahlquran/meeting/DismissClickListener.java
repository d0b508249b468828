package com.belnorex.apps.ahlquran.meeting;

import android.view.View;

import d.f.a.a.a.e_2;

/**
 * Closes the given custom dialog. The adapter is held but not used.
 */
class DismissClickListener implements View.OnClickListener {
    final MeetingAdapter adapter;
    final e_2 dialog;

    DismissClickListener(MeetingAdapter meetingAdapter, e_2 customDialog) {
        this.adapter = meetingAdapter;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
