/*
 * Handles a pick in ReportFragment2's circle list. It stores the chosen circle's id, shows its
 * name, and then moves on to the next filter that is still missing. That is the start date picker
 * if any start text is empty, otherwise the student dialog if no student is chosen, otherwise
 * loadReport.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class CourseSelectionCallback implements MaterialDialog.ListCallback {
    final ReportFragment2 host;
    final Map circlesByIndex;

    CourseSelectionCallback(ReportFragment2 host, Map circlesByIndex) {
        this.host = host;
        this.circlesByIndex = circlesByIndex;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        NamedItem c = (NamedItem) circlesByIndex.get(which);
        host.selectedCircleId   = c.getId();
        host.courseText.setText(text);

        if (host.startMonthText.equals( "") || host.startDayText.equals( "") || host.startYearText.equals( "")) {
            host.showStartDatePicker();
        } else {
            if (host.selectedStudentId == 0) {
                host.showStudentDialog();
            } else {
                host.loadReport();
            }
        }
    }
}
