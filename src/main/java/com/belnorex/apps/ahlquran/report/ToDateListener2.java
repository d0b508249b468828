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
        this.fragment.toPickerYear = year;
        this.fragment.toYear = month;
        this.fragment.toMonth = day;
        this.fragment.toDayStr = Integer.toString(year);
        int monthNew = month+1;
        if(monthNew<10){
            this.fragment.toYearStr = "0"+monthNew;
        }
        else {
            this.fragment.toYearStr = String.valueOf(monthNew);
        }
        if(day<10){
            this.fragment.toMonthStr = "0"+ day;
        }
        else {
            this.fragment.toMonthStr = String.valueOf(day);
        }

        // The range runs from the first day of the start month to day "31" of the end month. For a
        // start month of 2023-03 and an end month of 2023-05 this gives 2023-03-01 to 2023-05-31.
        // Day 31 is used for every month, including shorter ones.
        this.fragment.fromDayStr = this.fragment.pickerYear+"-"+this.fragment.fromYearStr+"-"+"01";
        this.fragment.dateFrom = this.fragment.toPickerYear+"-"+this.fragment.toYearStr+"-"+"31";
        Log.d("testdatabase", "date_from:"+this.fragment.fromDayStr);
        Log.d("testdatabase", "date_to:"+this.fragment.dateFrom);
        this.fragment.dateText.setText( "من " + this.fragment.fromDayStr + " إلى " + this.fragment.dateFrom);
        // A student loads at once; others must pick a course first unless one is already chosen.
        if(MainActivity2.studentId!=0) {
            this.fragment.loadAttendance();
        }else {
            if(this.fragment.courseId==0) {
                this.fragment.showCoursePicker();
            }else {
                this.fragment.loadAttendance();
            }
        }

    }
}
