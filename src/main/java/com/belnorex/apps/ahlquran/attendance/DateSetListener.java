/*
 * Receives the date chosen in the picker and stores the year, the zero-based month and the day on
 * the fragment. It shows the date in Arabic form and keeps zero-padded text copies for saving. It
 * then asks for a course if none is chosen, and otherwise loads attendance.
 */
package com.belnorex.apps.ahlquran.attendance;

import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final AttendanceFragment owner;

    DateSetListener(AttendanceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        owner.year = year;
        owner.month = monthOfYear;
        owner.day = dayOfMonth;


        owner.dateText.setText(NetworkUtils.formatArabicDate(owner.day, owner.month + 1, owner.year));

        owner.yearText = String.valueOf(year);

        // The picker's month is zero-based: March arrives as 2 and becomes "03".
        if (owner.month + 1 < 10)
            owner.monthText = "0" + String.valueOf(owner.month + 1);
        else
            owner.monthText = String.valueOf(owner.month + 1);
        if (owner.day < 10)
            owner.dayText = "0" + String.valueOf(owner.day);
        else
            owner.dayText = String.valueOf(owner.day);

        if (owner.selectedCourseId == 0) {
            owner.showCoursePicker();

        } else {

            owner.loadAttendance();

        }
    }
}
