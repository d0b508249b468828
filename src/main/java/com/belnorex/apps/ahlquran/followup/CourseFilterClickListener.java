/*
 * Opens the owning fragment's course picker whenever the course filter button it is attached to is
 * tapped.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

class CourseFilterClickListener implements View.OnClickListener {
    final FollowupFragment fragment;

     CourseFilterClickListener(FollowupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showCoursePicker();
    }
}
