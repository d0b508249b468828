/*
 * Click handler that reopens the fragment's date picker, so choosing a date runs the load flow in
 * DateSetListener again.
 */
package com.belnorex.apps.ahlquran.attendance;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final AttendanceFragment owner;

    ReloadClickListener(AttendanceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showDatePicker();
    }
}
