/*
 * Handles the end date pick for ReportFragment2. It stores the date, keeps a zero-padded text form
 * of it, and builds the dateFrom and dateTo strings from the start and end parts. It then shows
 * the range and continues with whichever filter is still missing, or with loadReport.
 */
package com.belnorex.apps.ahlquran.report;

import android.util.Log;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class EndDateListener implements DatePickerDialog.OnDateSetListener {
    final ReportFragment2 host;

    EndDateListener(ReportFragment2 host) {
        this.host = host;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {


        host.endYear  = year;
        host.endMonth  = monthOfYear;
        host.endDay  = dayOfMonth;


        host.endYearText    = String.valueOf(year);

        // The picker's months are zero-based, so 1 is added before padding. For example,
        // monthOfYear 2 with day 5 gives "03" and "05".
        int mon = monthOfYear+1;

        if (mon<10) {
            host.endMonthText   = "0" + String.valueOf(mon);
        } else {
            host.endMonthText   = String.valueOf(mon);
        }


        if (dayOfMonth<10) {
            host.endDayText   = "0" + String.valueOf(dayOfMonth);
        } else {
            host.endDayText   = String.valueOf(dayOfMonth);
        }

        // The year comes from the int field and is not padded, while the month and day come from
        // the padded text fields.
        host.dateFrom = host.startYear + "-" + host.startMonthText  + "-"  + host.startDayText;
        host.dateTo   = host.endYear + "-" + host.endMonthText + "-" + host.endDayText;

        Log.d("testdatabase", "date_from:" + host.dateFrom);
        Log.d("testdatabase", "date_to:" + host.dateTo);

        host.dateText.setText("من " + host.dateFrom + " إلى " + host.dateTo);


        // A logged-in student has no circle or student to pick, so the report loads at once.
        // Otherwise the circle is asked for first, then the student.
        if (MainActivity2.studentId != 0) {
            host.loadReport();
        } else if (host.selectedCircleId == 0) {
            host.showCourseDialog();
        } else if (host.selectedStudentId == 0) {
            host.showStudentDialog();
        } else {
            host.loadReport();
        }
    }
}
