/*
 * Receives the start date chosen in the picker and stores it on AttendanceChartFragment2 both as
 * numbers and as zero-padded text. It then shows the date and opens the end-date picker, so every
 * start pick is followed by an end-date prompt.
 */
package com.belnorex.apps.ahlquran.report;

import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class FromDateListener2 implements DatePickerDialog.OnDateSetListener {
    final AttendanceChartFragment2 fragment;

    FromDateListener2(AttendanceChartFragment2 attendanceChartFragment) {
        this.fragment =  attendanceChartFragment;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Fields are filled as they stand: year takes the year, fromYear the zero-based month and
        // fromMonth the day; ToDateListener2 later reads year and fromYearText.
        this.fragment.year = year;
        this.fragment.fromYear = month;
        this.fragment.fromMonth = day;
        TextView textView =  this.fragment.dateText;
        int year1 = this.fragment.year;
        // The picker's month is zero-based, so adding one gives the calendar month; day 5 of month
        // index 2 is shown unpadded as year-3-5.
        int month1 = month+1;
        int day1 = this.fragment.fromMonth;
        textView.setText(year1 + "-" + month1 + "-" + day1);
        // fromDayText gets the year, fromYearText the month padded to two digits ("03") and
        // fromMonthText the day padded to two digits ("05"); the list callbacks treat any empty
        // one as no start date.
        this.fragment.fromDayText = Integer.toString(year);
        if(month1<10){
            this.fragment.fromYearText = "0"+month1;
        }
        else {
            this.fragment.fromYearText = String.valueOf(month1);
        }
        if(day<10){
            this.fragment.fromMonthText = "0"+ day;
        }
        else {
            this.fragment.fromMonthText = String.valueOf(day);
        }
        // After the start date is picked, the end-date picker opens next.
        this.fragment.showToDatePicker();
    }
}
