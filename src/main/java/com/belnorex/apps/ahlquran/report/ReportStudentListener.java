/*
 * Handles a tap in a list for PieChartReportFragment by storing the item's id in selectedHalqaId
 * and its name in courseText. It opens the start date picker if any start date part is still
 * empty, and otherwise calls loadData.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class ReportStudentListener implements MaterialDialog.ListCallback {

    final PieChartReportFragment fragment;
    final Map items;

    ReportStudentListener(PieChartReportFragment fragment, Map data) {
        this.fragment = fragment;
        items = data;
    }

    @Override
    public void onSelection(MaterialDialog dlg, View view, int itemid, CharSequence name) {
        NamedItem student = (NamedItem) items.get(itemid);
        fragment.selectedHalqaId = student.getId();
        fragment.courseText.setText(name + "");
        if (fragment.selectedStudentName.equals("") || fragment.selectedTeacherName.equals("") || fragment.selectedCourseName.equals("")) {
            fragment.showFromDatePicker();
        } else {
            fragment.loadData();
        }
    }


}
