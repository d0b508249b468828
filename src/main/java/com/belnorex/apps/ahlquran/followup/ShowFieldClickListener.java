/*
 * Click handler that passes the screen's stored student phone number to callStudent when the view
 * is tapped.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

class ShowFieldClickListener implements View.OnClickListener {

    final AddFollowUpFragment screen;

    ShowFieldClickListener(AddFollowUpFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.callStudent(screen.studentPhone);
    }
}
