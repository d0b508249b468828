/*
 * Click handler that calls loadRecords on the follow-up screen with the current student id and a
 * fixed record-type string.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final AddFollowUpFragment screen;

    SaveClickListener(AddFollowUpFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.loadRecords(screen.currentStudentId, "حفظ");
    }
}
