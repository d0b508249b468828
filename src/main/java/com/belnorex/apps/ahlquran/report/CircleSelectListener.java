/*
 * Handles a pick in ReportMarkFragment's circle dialog. It looks up the chosen NamedItem by its
 * list position and stores its id and shown name on the fragment. It then moves to the next
 * missing choice: the start date first, then the student, and it loads marks once both are set.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class CircleSelectListener implements MaterialDialog.ListCallback {
    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // The map key is the Integer row position that showCirclePicker assigned, so which finds
        // the item shown in that row.
        NamedItem circle = (NamedItem) circles.get(which);
        fragment.circleId = circle.getId();

        fragment.courseText.setText(text);

        // The start date counts as chosen only when all three text parts are non-empty, and
        // FromDateListener sets all three together.
        if(!(fragment.fromMonthText.equals("")||fragment.fromDayText.equals("")||fragment.fromYearText.equals(""))){
            if (fragment.studentId == 0){
                fragment.showStudentPicker();
            } else {
                fragment.loadMarks();
            }
        } else {
            fragment.showFromDatePicker();
        }
    }

    public CircleSelectListener( ReportMarkFragment fragment,  Map circles) {
        this.fragment = fragment;
        this.circles = circles;
    }
    final ReportMarkFragment fragment;
    final Map circles;
}
