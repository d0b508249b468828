/*
 * Click handler that, when its view is tapped, asks the owning follow-up screen to save the
 * current follow-up by calling saveFollowUp.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final AddFollowUpFragment screen;

    RefreshClickListener(AddFollowUpFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.saveFollowUp();
    }
}
