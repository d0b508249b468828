package com.belnorex.apps.ahlquran.report;

import android.util.Log;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * FilterToDateListener finishes the chart range and then loads the data or asks for a circle.
 * endYearText holds the year, endMonthText the month, and endDayText the day.
 */
class FilterToDateListener implements DatePickerDialog.OnDateSetListener {

    final BarChartFragment filter;

    FilterToDateListener(BarChartFragment filter ) {
        this.filter = filter;
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        filter.endYear = year;
        filter.endMonth = monthOfYear;
        filter.endDay = dayOfMonth;


        filter.endYearText = String.valueOf(year);
        if(monthOfYear+1<10)
            filter.endMonthText = "0"+String.valueOf(monthOfYear+1);
        else
            filter.endMonthText = String.valueOf(monthOfYear+1);

        if(dayOfMonth<10)
            filter.endDayText = "0"+String.valueOf(dayOfMonth);
        else
            filter.endDayText = String.valueOf(dayOfMonth);

        // dateFrom holds the start of the range in yyyy-MM-dd form, built from the start fields.
        // dateTo holds the end of the range.
        filter.dateFrom = filter.startYear + "-" + filter.startMonthText + "-" + filter.startDayText;
        filter.dateTo   = filter.endYear + "-" + filter.endMonthText + "-" + filter.endDayText;
        Log.d("testdatabase", "date_from:" + filter.dateFrom);
        Log.d("testdatabase", "date_to:" + filter.dateTo);
        filter.dateText.setText("من "+filter.dateFrom + " إلى " + filter.dateTo);


        // A student session loads at once. Otherwise a circle must be chosen first.
        if (MainActivity2.studentId != 0){
            filter.loadChartData();
        } else {

            if(filter.selectedCircleId == 0){
                filter.showCourseDialog();
            } else {
                filter.loadChartData();
            }
        }


    }


}
