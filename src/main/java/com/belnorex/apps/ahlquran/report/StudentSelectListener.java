/*
 * Handles a pick in ReportMarkFragment's student dialog. It stores the chosen student's id and
 * name on the fragment. It then loads marks when the start date is set, and otherwise opens the
 * start date picker, which leads on through the end date back to loading.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class StudentSelectListener implements MaterialDialog.ListCallback {
    @Override
    public void onSelection(MaterialDialog dialog, View itemView,
                            int which, CharSequence text) {
        // Keys are the Integer row positions given by showStudentPicker, so which finds the
        // NamedItem shown in that row.
        NamedItem student = (NamedItem) students.get(which);
        fragment.studentId = student.getId();
        fragment.studentText.setText("" + text);
        // The start date is treated as set only when the year, month and day texts are all
        // non-empty.
        if(!(fragment.fromMonthText.equals("")||fragment.fromDayText.equals("")||fragment.fromYearText.equals(""))){
            fragment.loadMarks();
        } else {
            fragment.showFromDatePicker();
        }
    }


    public StudentSelectListener(ReportMarkFragment fragment, Map students) {
        this.fragment = fragment;
        this.students = students;
    }

    final ReportMarkFragment fragment;
    final Map students;

}
