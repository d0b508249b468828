/*
 * Handles a tap in a list for PieChartReportFragment. It stores the tapped item's id in
 * selectedStudentId and its name in studentText. If any of the three start date parts that
 * ReportDateFromListener fills is still empty, the start date picker opens first; otherwise
 * loadData runs.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class ReportCourseListener implements MaterialDialog.ListCallback {

    final PieChartReportFragment fragment;
    final Map items;

    ReportCourseListener(PieChartReportFragment fragment, Map data) {
        this.fragment = fragment;
        items = data;
    }

    @Override
    public void onSelection(MaterialDialog dlg, View view, int itemid, CharSequence name) {
        NamedItem course = (NamedItem) items.get(itemid);
        fragment.selectedStudentId = course.getId();
        fragment.studentText.setText(name + "");
        if (fragment.selectedStudentName.equals("") || fragment.selectedTeacherName.equals("") || fragment.selectedCourseName.equals("")) {
            fragment.showFromDatePicker();
        } else {
            fragment.loadData();
        }
    }


}
