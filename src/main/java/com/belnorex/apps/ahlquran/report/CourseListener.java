/*
 * Handles a pick in the course list dialog of AttendanceChartFragment2 by recording the course id
 * and showing its name. It then asks for a start date if none is stored yet, or otherwise reloads
 * attendance.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class CourseListener implements MaterialDialog.ListCallback {
    final AttendanceChartFragment2 fragment;
    final Map courseIds;

    CourseListener(AttendanceChartFragment2 fragmentCircleReport, Map map) {
        this.fragment = fragmentCircleReport;
        this.courseIds = map;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        // Map keys are list positions boxed to Integer, so the map must hold an entry for every
        // position shown in the dialog.
        NamedItem obj = (NamedItem) courseIds.get(i);
        this.fragment.selectedCourse_id = obj.getId();
        this.fragment.rangeText.setText(charSequence);
        // The three from-text fields stay empty until a start date is picked; if any one is empty
        // there is no range yet, so the picker opens instead of a load.
        if(this.fragment.fromYearText.equals("") || this.fragment.fromMonthText.equals("") || this.fragment.fromDayText.equals("")) {
            this.fragment.showFromDatePicker();
        }
        else{
            this.fragment.loadAttendance();
        }

    }
}
