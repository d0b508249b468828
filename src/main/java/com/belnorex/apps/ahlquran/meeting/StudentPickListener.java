package com.belnorex.apps.ahlquran.meeting;

import android.view.View;

/**
 * Opens the course picker of the add-meeting screen.
 */
class StudentPickListener implements  View.OnClickListener {
    final AddMeetingFragment owner;

    StudentPickListener(AddMeetingFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onClick( View view) {

        owner.showCourseDialog();
    }
}
