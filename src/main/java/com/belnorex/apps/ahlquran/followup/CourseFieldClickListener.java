/*
 * Opens the owning fragment's course picker whenever the course field it is attached to is tapped.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

class CourseFieldClickListener implements View.OnClickListener {
    final FollowupFragment fragment;

     CourseFieldClickListener(FollowupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showCoursePicker();
    }
}
