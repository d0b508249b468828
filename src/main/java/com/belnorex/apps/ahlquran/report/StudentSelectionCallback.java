/*
 * Handles a pick in ReportFragment2's student list. It uses the dialog position as the map key to
 * find the student, stores that student's id and shows the name. If any part of the start date is
 * still empty, it opens the start date picker; otherwise it loads the report.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class StudentSelectionCallback implements MaterialDialog.ListCallback {
    final ReportFragment2 host;
    final Map studentsByIndex;

    StudentSelectionCallback(ReportFragment2 host, Map studentsByIndex) {
        this.host = host;
        this.studentsByIndex = studentsByIndex;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        NamedItem s = (NamedItem) studentsByIndex.get(which);
        host.selectedStudentId = s.getId();
        host.studentText.setText(text + "");
        if (host.startMonthText.equals( "") || host.startDayText.equals( "") || host.startYearText.equals( "")) {
            host.showStartDatePicker();
        } else {
            host.loadReport();
        }
    }
}
