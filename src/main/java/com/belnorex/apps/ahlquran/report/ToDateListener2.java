/*
 * Receives the end date for AttendanceChartFragment2 and stores it. It then builds month-based
 * dateFrom and dateTo strings from both picks and shows them, and either loads attendance or first
 * asks for a course.
 */
package com.belnorex.apps.ahlquran.report;

import android.util.Log;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class ToDateListener2 implements DatePickerDialog.OnDateSetListener {
    final AttendanceChartFragment2 fragment;

    ToDateListener2(AttendanceChartFragment2 attendanceChartFragment) {
        this.fragment =  attendanceChartFragment;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        this.fragment.toYear = year;
        this.fragment.toMonth = month;
        this.fragment.toDay = day;
        // toDayText holds the year, toYearText the zero-padded month and toMonthText the
        // zero-padded day, in the same pattern as FromDateListener2.
        this.fragment.toDayText = Integer.toString(year);
        int monthNew = month+1;
        if(monthNew<10){
            this.fragment.toYearText = "0"+monthNew;
        }
        else {
            this.fragment.toYearText = String.valueOf(monthNew);
        }
        if(day<10){
            this.fragment.toMonthText = "0"+ day;
        }
        else {
            this.fragment.toMonthText = String.valueOf(day);
        }

        // Only the year and month of each pick are used: the range runs from day 01 of the start
        // month to day 31 of the end month. Start month index 2 and end month index 3 give
        // "-03-01" and "-04-31" after their years.
        this.fragment.dateFrom = this.fragment.year+"-"+this.fragment.fromYearText+"-"+"01";
        this.fragment.dateTo = this.fragment.toYear+"-"+this.fragment.toYearText+"-"+"31";
        Log.d("testdatabase", "date_from:"+this.fragment.dateFrom);
        Log.d("testdatabase", "date_to:"+this.fragment.dateTo);
        this.fragment.dateText.setText( "من " + this.fragment.dateFrom + " إلى " + this.fragment.dateTo);
        // A logged-in student needs no course, so the load runs at once; otherwise a course must
        // be picked first while selectedCourse_id is still 0.
        if(MainActivity2.studentId!=0) {
            this.fragment.loadAttendance();
        }else {
            if(this.fragment.selectedCourse_id==0) {
                this.fragment.showCoursePicker();
            }else {
                this.fragment.loadAttendance();
            }
        }

    }
}
