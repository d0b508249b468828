/*
 * Handles a tap in the course list dialog. It maps the tapped position back to its course through
 * the map built with the dialog, records the course and shows its name, then moves the flow on to
 * the next step that is still missing.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class CourseListListener implements MaterialDialog.ListCallback {

    final AttendanceChartFragment outer;
    final Map items;

    CourseListListener(AttendanceChartFragment outer, Map items) {
        this.outer = outer;
        this.items = items;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        NamedItem item = (NamedItem) items.get(position);
        outer.selectedCourse = item.getId();
        outer.courseText.setText(text);

        // If any part of the start date is still empty, the date is requested first. Otherwise the
        // flow asks for a student, or loads the chart when a student is already chosen.
        if (!outer.fromYearText.equals("") && !outer.fromMonthText.equals("") && !outer.fromDayText.equals("")) {
            if (outer.selectedStudentId == 0) {
                outer.showStudentPicker();
            } else {
                outer.loadAttendance();
            }
        } else {
            outer.showFromDatePicker();
        }
    }
}
