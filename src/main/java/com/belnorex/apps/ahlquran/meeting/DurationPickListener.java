/*
 * Click handler that only calls showTimePicker on the AddMeetingFragment passed to its
 * constructor.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.view.View;

class DurationPickListener implements  View.OnClickListener {
    final AddMeetingFragment owner;

    DurationPickListener(AddMeetingFragment addMeetingFragment) {
        this.owner=addMeetingFragment;
    }

    @Override
    public void onClick( View view) {
        owner.showTimePicker();
    }
}
