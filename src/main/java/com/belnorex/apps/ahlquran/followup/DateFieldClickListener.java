/*
 * Opens the owning fragment's date picker whenever the date field it is attached to is tapped.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

class DateFieldClickListener implements View.OnClickListener {
    final FollowupFragment fragment;

     DateFieldClickListener(FollowupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showDatePicker();
    }
}
