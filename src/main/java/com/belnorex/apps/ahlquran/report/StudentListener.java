/*
 * Handles a pick in the student list dialog of AttendanceChartFragment2 by recording the student's
 * id and showing the name. It then asks for a start date when none is stored, or otherwise reloads
 * attendance.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class StudentListener implements MaterialDialog.ListCallback {
    final AttendanceChartFragment2 fragment;
    final Map studentIds;

    StudentListener(AttendanceChartFragment2 attendanceChartFragment, Map map) {
        this.fragment = attendanceChartFragment;
        this.studentIds = map;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        // Looks the student up by list position, so the map's keys must cover every position shown
        // in the dialog.
        NamedItem obj = (NamedItem) studentIds.get(i);
        this.fragment.selectedStudentId = obj.getId();
        this.fragment.studentText.setText(charSequence+"");
        // Any empty from-text field means no start date has been picked yet, so the date picker
        // opens before any load.
        if(this.fragment.fromYearText.equals("") || this.fragment.fromMonthText.equals("") || this.fragment.fromDayText.equals("")) {
            this.fragment.showFromDatePicker();
        }
        else{
            this.fragment.loadAttendance();
        }
    }
}
