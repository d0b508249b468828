/*
 * Click handler that opens the fragment's course picker; it shows no progress indicator itself.
 */
package com.belnorex.apps.ahlquran.attendance;

import android.view.View;

class ShowProgressClickListener implements View.OnClickListener {
    final AttendanceFragment owner;

    ShowProgressClickListener(AttendanceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showCoursePicker();

    }
}
