package com.belnorex.apps.ahlquran.meeting;

import android.view.View;

/**
 * Opens the weekday picker of the add-meeting screen.
 */
class TimePickListener implements  View.OnClickListener {
    final AddMeetingFragment owner;

    TimePickListener(AddMeetingFragment addMeetingFragment) {
        this.owner=addMeetingFragment;
    }

    @Override
    public void onClick( View view) {
        this.owner.showDaysDialog();
    }
}
