/*
 * Opens the owning fragment's date picker whenever the date button it is attached to is tapped.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

class DatePickerClickListener implements View.OnClickListener {
    final FollowupFragment fragment;

     DatePickerClickListener(FollowupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showDatePicker();
    }
}
