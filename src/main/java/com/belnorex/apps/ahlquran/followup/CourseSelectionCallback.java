/*
 * Handles a pick from the course list dialog by storing the chosen course in the fragment's shared
 * static state and labeling the course button. It then either asks for a date or loads that day's
 * marks.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class CourseSelectionCallback implements MaterialDialog.ListCallback {
    final FollowupFragment fragment;
    /**
     * Built by showCoursePicker, with keys that are the list positions of the dialog items.
     */
    final Map courses;

     CourseSelectionCallback(FollowupFragment fragment, Map map) {
        this.fragment = fragment;
        this.courses = map;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int index, CharSequence charSequence) {
        // The int index autoboxes to an Integer, which matches the map's keys, so index 0 returns
        // the first listed course.
        NamedItem course = (NamedItem) this.courses.get(index);
        course.getId();
        // Stored statically, so the choice outlives this fragment instance and is reused when a
        // new one is created.
        FollowupFragment.courseId = course.getId();
        FollowupFragment.courseName = course.getName();
        this.fragment.courseButton.setText(charSequence);
        // Ask for a date first if none has been chosen yet
        if (FollowupFragment.monthText.equals("") || FollowupFragment.dayText.equals("") || FollowupFragment.yearText.equals("")) {
            this.fragment.showDatePicker();
            return;
        }
        this.fragment.loadMarks();
    }
}
