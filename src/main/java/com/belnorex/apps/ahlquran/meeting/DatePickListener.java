/*
 * Click handler that only calls showStudentsDialog on the AddMeetingFragment it was built with.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.view.View;

class DatePickListener implements View.OnClickListener {
    final AddMeetingFragment owner;

    DatePickListener(AddMeetingFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View view) {
        owner.showStudentsDialog();
    }
}
