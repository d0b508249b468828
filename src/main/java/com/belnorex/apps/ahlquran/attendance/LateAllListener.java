/*
 * Click handler that marks every record in the owning fragment's list late ("L") and asks the
 * fragment's adapter to redraw its rows after each change.
 */
package com.belnorex.apps.ahlquran.attendance;

import android.view.View;

import com.belnorex.apps.ahlquran.model.AttendanceRecord;

class LateAllListener implements View.OnClickListener {
    final AttendanceFragment owner;

    LateAllListener(AttendanceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        for (AttendanceRecord record : owner.records) {
            record.setDayStatus("L");
            owner.adapter.notifyDataSetChanged();
        }
    }
}
