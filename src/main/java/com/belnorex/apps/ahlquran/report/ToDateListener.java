/*
 * Receives the end date of ReportMarkFragment's marks range and stores it in numeric and padded
 * text form. It builds the yyyy-MM-dd start and end strings that loadMarks queries with and shows
 * them as the range label. It then goes to the first missing choice, the circle and then the
 * student, or loads the marks directly when MainActivity2.studentId is non-zero.
 */
package com.belnorex.apps.ahlquran.report;

import android.util.Log;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class ToDateListener implements DatePickerDialog.OnDateSetListener {

    final ReportMarkFragment fragment;

    ToDateListener(ReportMarkFragment fragment ) {
        this.fragment = fragment;
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        fragment.toYear = year;
        // toMonth keeps the 0-based picker month so showToDatePicker can reseed a Calendar with
        // it.
        fragment.toMonth = monthOfYear;
        fragment.toDay = dayOfMonth;


        fragment.toYearText = String.valueOf(year);
        if(monthOfYear+1<10)
            fragment.toMonthText = "0"+String.valueOf(monthOfYear+1);
        else
            fragment.toMonthText = String.valueOf(monthOfYear+1);

        if(dayOfMonth<10)
            fragment.toDayText = "0"+String.valueOf(dayOfMonth);
        else
            fragment.toDayText = String.valueOf(dayOfMonth);

        // The year is used as a number and the month and day as padded text: a start of 5 March
        // 2024 gives "2024-03-05" and an end of 12 November 2024 gives "2024-11-12".
        fragment.fromDateText = fragment.fromYear + "-" + fragment.fromMonthText + "-" + fragment.fromDayText;
        fragment.toDateText   = fragment.toYear + "-" + fragment.toMonthText + "-" + fragment.toDayText;
        Log.d("testdatabase", "date_from:" + fragment.fromDateText);
        Log.d("testdatabase", "date_to:" + fragment.toDateText);
        // The label shows both built strings, so it matches the range that loadMarks will query.
        fragment.dateText.setText("من "+fragment.fromDateText + " إلى " + fragment.toDateText);


        // A non-zero MainActivity2.studentId skips the circle and student choice, because
        // loadMarks uses that id directly.
        if (MainActivity2.studentId != 0){
            fragment.loadMarks();
        } else {

            if(fragment.circleId == 0){
                fragment.showCirclePicker();
            } else {
                // With a circle but no student, the student dialog opens and StudentSelectListener
                // loads the marks after the pick.
                if(fragment.studentId == 0){
                    fragment.showStudentPicker();
                } else {


                    fragment.loadMarks();
                }
            }
        }


    }


}
