/*
 * Receives the start date chosen in the picker and stores it on AttendanceChartFragment three
 * ways: as numbers, as a display string and as zero-padded text. It then chains straight into the
 * end-date picker. The listener keeps no state of its own, so everything it writes lives on the
 * outer fragment.
 */
package com.belnorex.apps.ahlquran.report;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * Stores the start date on the outer fragment, then opens the end-date picker right away.
 */
class StartDateListener2 implements DatePickerDialog.OnDateSetListener {
    final AttendanceChartFragment outer;

    StartDateListener2(AttendanceChartFragment outer) {

        this.outer = outer;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        outer.fromYear = year;
        outer.fromMonth = monthOfYear;
        outer.fromDay = dayOfMonth;
        // The picker's month is zero-based, so monthOfYear 2 is shown as 3; day and month in this
        // display string are not padded, unlike the Text fields below.
        outer.dateText.setText(outer.fromYear + "-" + (monthOfYear + 1) + "-" + outer.fromDay);
        // The Text fields are named off by one: fromDayText holds the year and fromYearText the
        // month. Both are zero-padded, for example March gives "03".
        outer.fromDayText = String.valueOf(year);

        if ((monthOfYear + 1) < 10) {
            outer.fromYearText = "0" + String.valueOf(monthOfYear + 1);
        } else {
            outer.fromYearText = String.valueOf(monthOfYear + 1);
        }

        if ((dayOfMonth) < 10) {
            outer.fromMonthText = "0" + String.valueOf(dayOfMonth);
        } else {
            outer.fromMonthText = String.valueOf(dayOfMonth);
        }
        // Runs last so that every start field is already stored when the end-date picker opens.
        outer.showToDatePicker();
    }
}
