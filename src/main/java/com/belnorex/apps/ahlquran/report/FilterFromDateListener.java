package com.belnorex.apps.ahlquran.report;

import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * FilterFromDateListener stores the chart's start date and opens the end picker next:
 * startYearText holds the year, startMonthText the padded month, and startDayText the padded day.
 */
class FilterFromDateListener implements DatePickerDialog.OnDateSetListener {

    FilterFromDateListener(BarChartFragment filter   ) {
        this.filter = filter;

    }

    final BarChartFragment filter;


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        filter.startYear = year;
        filter.startMonth = monthOfYear;
        filter.startDay = dayOfMonth;
        TextView dateText = filter.dateText;
        dateText.setText((filter.startYear) + "-" + (monthOfYear+1) + "-" + filter.startDay);
        // Year text goes here. The padded month goes into startMonthText and the padded day into
        // startDayText, e.g. March 5 gives "03" and "05".
        filter.startYearText = String.valueOf(year);
        if(monthOfYear+1<10)
            filter.startMonthText = "0"+String.valueOf(monthOfYear+1);
        else
            filter.startMonthText = String.valueOf(monthOfYear+1);

        if(dayOfMonth<10)
           filter.startDayText = "0"+String.valueOf(dayOfMonth);
        else
            filter.startDayText = String.valueOf(dayOfMonth);


        filter.showEndDatePicker();
    }
}
