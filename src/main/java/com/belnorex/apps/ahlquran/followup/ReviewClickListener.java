/*
 * Click handler that calls loadRecords on the follow-up screen with the current student id and a
 * fixed record-type string, read from the screen when tapped.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

class ReviewClickListener implements View.OnClickListener {

    final AddFollowUpFragment screen;

    ReviewClickListener(AddFollowUpFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.loadRecords(screen.currentStudentId, "مراجعة");
    }
}
