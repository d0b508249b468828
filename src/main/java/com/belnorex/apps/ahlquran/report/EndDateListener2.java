/*
 * Handles the end-date pick of the attendance chart's range. It stores the picked date on the
 * AttendanceChartFragment, builds the two-digit month and day texts, derives dateFrom and dateTo,
 * shows them, then either loads the attendance or opens the next missing picker. fromYear and
 * fromYearText must already be set when this runs, since dateFrom is built from them.
 */
package com.belnorex.apps.ahlquran.report;

import android.util.Log;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * Completes the range, then moves to the first missing choice before loading.
 */
class EndDateListener2 implements DatePickerDialog.OnDateSetListener {
    final AttendanceChartFragment outer;

    EndDateListener2(AttendanceChartFragment outer) {

        this.outer = outer;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // Raw picker values; monthOfYear is zero-based, which the +1 below corrects.
        outer.toYear = year;
        outer.toMonth = monthOfYear;
        outer.toDay = dayOfMonth;

        // The text fields are filled by position, not by name: toDayText gets the year, toYearText
        // the two-digit month and toMonthText the two-digit day.
        outer.toDayText = String.valueOf(year);

        // Padded to two digits so the dates compare as text: March arrives as 2 and becomes "03",
        // November arrives as 10 and becomes "11".
        if ((monthOfYear + 1) < 10) {
            outer.toYearText = "0" + String.valueOf(monthOfYear + 1);
        } else {
            outer.toYearText = String.valueOf(monthOfYear + 1);
        }

        // The day is padded the same way, so 7 becomes "07"; toMonthText is not used in dateTo,
        // which always ends in "31".
        if ((dayOfMonth) < 10) {
            outer.toMonthText = "0" + String.valueOf(dayOfMonth);
        } else {
            outer.toMonthText = String.valueOf(dayOfMonth);
        }

        // The range is widened to whole months: the first day of the start month to day 31 of the
        // end month. For example, 2023 Feb 14 to Apr 2 gives "2023-02-01" and "2023-04-31". The
        // strings are compared as text, so "31" also covers shorter months.
        outer.dateFrom = outer.fromYear + "-" + outer.fromYearText + "-" + "01";
        outer.dateTo = outer.toYear + "-" + outer.toYearText + "-" + "31";

        // Debug log under the "testdatabase" tag with the two strings sent on.
        Log.d("testdatabase", "date_from:" + outer.dateFrom);
        Log.d("testdatabase", "date_to:" + outer.dateTo);

        outer.dateText.setText("من " + outer.dateFrom + " إلى " + outer.dateTo);
        // A logged-in student loads at once. Others go on to pick a course, then a student, then
        // load.
        if (MainActivity2.studentId != 0) {
            outer.loadAttendance();
        } else {
            // 0 means no course picked yet, and selectedStudentId 0 below means no student picked
            // yet.
            if (outer.selectedCourse == 0) {
                outer.showCoursePicker();
            } else {
                if (outer.selectedStudentId == 0) {
                    outer.showStudentPicker();
                } else {
                    outer.loadAttendance();
                }
            }
        }
    }
}
