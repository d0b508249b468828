/*
 * Handles a pick in BarChartFragment's student dialog. It takes the NamedItem at the tapped
 * position and shows its name in studentText. It then loads the chart data when the start date
 * text parts are all set, and otherwise opens the start date picker.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class FilterStudentListener implements MaterialDialog.ListCallback {
    @Override
    public void onSelection(MaterialDialog dialog, View itemView,
                            int which, CharSequence text) {
        NamedItem student = (NamedItem) students.get(which);
        filter.fromYear = student.getId();
        filter.studentText.setText("" + text);
        // All three start parts must be non-empty; one empty part sends the user back to the start
        // date picker.
        if(!(filter.startMonthText.equals("")||filter.startDayText.equals("")||filter.startYearText.equals(""))){
            filter.loadChartData();
        } else {
            filter.showStartDatePicker();
        }
    }


    public FilterStudentListener(BarChartFragment filter, Map students) {
        this.filter = filter;
        this.students = students;
    }

    final BarChartFragment filter;
    final Map students;

}
