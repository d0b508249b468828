package com.belnorex.apps.ahlquran.meeting;

import android.view.View;

/**
 * Send button of the add-meeting screen: validates the form and submits it.
 */
class ClassPickListener implements  View.OnClickListener {
    final AddMeetingFragment owner;

    ClassPickListener(AddMeetingFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onClick( View view) {
        owner.validateAndSubmit();
    }
}
