/*
 * Handles a tap in the list built by showStudentPicker. It looks up the NamedItem for the tapped
 * position, where position 0 gives the "all students" id 123456789, and stores its id and name on
 * the fragment. It then asks for a start date if none is set, or reloads the chart otherwise.
 */
package com.belnorex.apps.ahlquran.report;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.NamedItem;

import java.util.Map;

class AttendanceStudentListener implements MaterialDialog.ListCallback {

    final AttendanceChartFragment fragment;
    final Map items;

    AttendanceStudentListener(AttendanceChartFragment fragment, Map data) {
        this.fragment = fragment;
        items = data;
    }

    @Override
    public void onSelection(MaterialDialog dlg, View view, int itemid, CharSequence name) {
        NamedItem student = (NamedItem) items.get(itemid);
        fragment.selectedStudentId = student.getId();
        fragment.studentText.setText(name + "");
        if (fragment.fromYearText.equals("") || fragment.fromMonthText.equals("") || fragment.fromDayText.equals("")) {
            fragment.showFromDatePicker();
        } else {
            fragment.loadAttendance();
        }
    }


}
