/*
 * Turns a date chosen in the picker into the text "day - MM - year". It stores that text in the
 * fragment's photoPath field and shows it in birthDateField.
 */
package com.belnorex.apps.ahlquran.teacher;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    final TeacherInfoFragment fragment;

    DatePickedListener(TeacherInfoFragment teacherInfoFragment) {
        this.fragment = teacherInfoFragment;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        String monthText;
        String dayText;
        // The picker's month is zero-based, so it is incremented before padding. Example: picker
        // month 2 becomes 3, which is padded to "03".
        monthOfYear++;
        if (monthOfYear < 10) {
            StringBuilder monthBuilder = new StringBuilder();
            monthBuilder.append("0");
            monthBuilder.append(String.valueOf(monthOfYear));
            monthText = monthBuilder.toString();
        } else {
            monthText = String.valueOf(monthOfYear);
        }
        if (dayOfMonth < 10) {
            StringBuilder dayBuilder = new StringBuilder();
            dayBuilder.append("0");
            dayBuilder.append(String.valueOf(dayOfMonth));
            dayText = dayBuilder.toString();
        } else {
            dayText = String.valueOf(dayOfMonth);
        }
        StringBuilder dateBuilder = new StringBuilder();
        // The day is appended as the raw int. Example: year 1990, picker month 4 and day 9 give "9
        // - 05 - 1990".
        dateBuilder.append(dayOfMonth);
        dateBuilder.append(" - ");
        dateBuilder.append(monthText);
        dateBuilder.append(" - ");
        dateBuilder.append(year);
        this.fragment.photoPath = dateBuilder.toString();
        this.fragment.birthDateField.setText(this.fragment.photoPath);
    }
}
