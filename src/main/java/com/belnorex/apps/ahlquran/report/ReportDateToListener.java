/*
 * Takes the end date and zero-pads its month and day into teacherTitle and studentTitle, so month
 * index 11 and day 9 become "12" and "09". It builds fromDateText and toDateText as year-MM-DD
 * from the stored parts and shows the range. A logged-in student, or a run where a halqa is
 * already chosen, goes straight to loadData; selectedHalqaId 0 opens the halqa picker first.
 */
package com.belnorex.apps.ahlquran.report;

import android.util.Log;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class ReportDateToListener implements DatePickerDialog.OnDateSetListener {

    final PieChartReportFragment fragment;

    ReportDateToListener(PieChartReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        fragment.toYear = year;
        fragment.toMonth = month;
        fragment.toDay = day;


        fragment.courseTitle = String.valueOf(year);
        if ((month + 1) < 10) {
            fragment.teacherTitle = "0" + String.valueOf((month + 1));
        } else {
            fragment.teacherTitle = String.valueOf((month + 1));
        }
        if (day < 10) {
            fragment.studentTitle = "0" + String.valueOf(day);
        } else {
            fragment.studentTitle = String.valueOf(day);
        }

        // The start parts come from ReportDateFromListener, so that listener must have run before
        // this one.
        fragment.fromDateText = fragment.fromYear + "-" + fragment.selectedStudentName + "-" + fragment.selectedTeacherName;
        fragment.toDateText = fragment.toYear + "-" + fragment.teacherTitle + "-" + fragment.studentTitle;
        Log.d("testdatabase", "date_from:" + fragment.fromDateText);
        Log.d("testdatabase", "date_to:" + fragment.toDateText);
        fragment.dateText.setText("من " + fragment.fromDateText + " إلى " + fragment.toDateText);
        if (MainActivity2.studentId != 0) {
            fragment.loadData();
        } else if (fragment.selectedHalqaId == 0) {
            fragment.showHalqaPicker();
        } else {
            fragment.loadData();
        }


    }


}
