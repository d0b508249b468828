/*
 * Per-row click handler that sets the bound record's day status to "A". The adapter is not
 * notified, so the row redraws from the record only on its next bind.
 */
package com.belnorex.apps.ahlquran.attendance;

import android.view.View;

import com.belnorex.apps.ahlquran.model.AttendanceRecord;

class AbsentClickListener implements View.OnClickListener {
    final AttendanceAdapter owner;
    final AttendanceRecord listener;

    AbsentClickListener(AttendanceAdapter owner, AttendanceRecord listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.setDayStatus("A");
    }
}
