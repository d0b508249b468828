/*
 * Receives the date chosen in the picker and stores it in the fragment's shared static fields,
 * both as raw numbers and as zero-padded text. It then either asks for a course or reloads the
 * marks.
 */
package com.belnorex.apps.ahlquran.followup;

import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final FollowupFragment fragment;

     DateSetListener(FollowupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The month is kept zero-based, as Calendar uses it, so showDatePicker can seed the picker
        // with it directly.
        FollowupFragment.year = year;
        FollowupFragment.month = monthOfYear;
        FollowupFragment.day = dayOfMonth;
        // The display needs a one-based month, so 2 (March) is shown as 3.
        this.fragment.dateText.setText(NetworkUtils.formatArabicDate(FollowupFragment.day, FollowupFragment.month + 1, FollowupFragment.year));
        FollowupFragment.yearText = String.valueOf(year);
        // The picker's month is zero-based; the stored texts are zero-padded
        int month = monthOfYear + 1;
        // For example, March gives monthOfYear 2, so month is 3 and the text is "03". Day 5
        // likewise becomes "05".
        if (month < 10) {
            FollowupFragment.monthText = "0" + String.valueOf(month);
        } else {
            FollowupFragment.monthText = String.valueOf(month);
        }
        if (dayOfMonth < 10) {
            FollowupFragment.dayText = "0" + String.valueOf(dayOfMonth);
        } else {
            FollowupFragment.dayText = String.valueOf(dayOfMonth);
        }
        // A courseId of 0 means no course has been chosen yet, so the marks cannot be queried
        // until one is picked.
        if (FollowupFragment.courseId == 0) {
            this.fragment.showCoursePicker();
        } else {
            this.fragment.loadMarks();
        }
    }
}
