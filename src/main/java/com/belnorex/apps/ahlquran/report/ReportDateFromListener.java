/*
 * Takes the start date from the picker and shows it unpadded. It stores the year, month and day as
 * text in selectedCourseName, selectedStudentName and selectedTeacherName. Month and day are
 * zero-padded to two digits, so month index 2 and day 5 become "03" and "05". It then opens the
 * end date picker.
 */
package com.belnorex.apps.ahlquran.report;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class ReportDateFromListener implements DatePickerDialog.OnDateSetListener {

    final PieChartReportFragment fragment;

    ReportDateFromListener(PieChartReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        fragment.fromYear = year;
        fragment.fromMonth = month;
        fragment.fromDay = day;
        fragment.dateText.setText(fragment.fromYear + "-" + (fragment.fromMonth + 1) + "-" + fragment.fromDay);
        fragment.selectedCourseName = String.valueOf(year);
        if (month + 1 < 10) {
            fragment.selectedStudentName = "0" + String.valueOf(month + 1);
        } else {
            fragment.selectedStudentName = String.valueOf(month + 1);
        }
        if (day < 10) {
            fragment.selectedTeacherName = "0" + String.valueOf(day);
        } else {
            fragment.selectedTeacherName = String.valueOf(day);
        }

        fragment.showToDatePicker();
    }


}
