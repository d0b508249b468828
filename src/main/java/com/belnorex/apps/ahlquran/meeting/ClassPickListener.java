package com.belnorex.apps.ahlquran.meeting;

import android.view.View;

/**
 * Opens the class picker of the add-meeting screen.
 */
class ClassPickListener implements  View.OnClickListener {
    final AddMeetingFragment owner;

    ClassPickListener(AddMeetingFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onClick( View view) {
        owner.showClassPicker();
    }
}
