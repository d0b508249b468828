package com.belnorex.apps.ahlquran.report;

import android.util.Log;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * FilterToDateListener finishes the chart range and then loads the data or asks for a circle.
 * endMonthText holds the year, endDayText the month, and unusedText the day.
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


        filter.endMonthText = String.valueOf(year);
        if(monthOfYear+1<10)
            filter.endDayText = "0"+String.valueOf(monthOfYear+1);
        else
            filter.endDayText = String.valueOf(monthOfYear+1);

        if(dayOfMonth<10)
            filter.unusedText = "0"+String.valueOf(dayOfMonth);
        else
            filter.unusedText = String.valueOf(dayOfMonth);

        // endDate holds the start of the range in yyyy-MM-dd form, built from the start fields.
        // endDateText holds the end of the range.
        filter.endDate = filter.startYear + "-" + filter.startDayText + "-" + filter.startDate;
        filter.endDateText   = filter.endYear + "-" + filter.endDayText + "-" + filter.unusedText;
        Log.d("testdatabase", "date_from:" + filter.endDate);
        Log.d("testdatabase", "date_to:" + filter.endDateText);
        filter.dateText.setText("من "+filter.endDate + " إلى " + filter.endDateText);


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
