/*
 * Receives the start date of ReportMarkFragment's marks range, stores it in numeric and
 * zero-padded text form, and then opens the end date picker so the range is always chosen as a
 * pair.
 */
package com.belnorex.apps.ahlquran.report;

import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class FromDateListener implements DatePickerDialog.OnDateSetListener {

    FromDateListener(ReportMarkFragment fragment  ) {
        this.fragment = fragment;

    }

    final ReportMarkFragment fragment;

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        fragment.fromYear = year;
        // fromMonth keeps the picker's 0-based month so showFromDatePicker can reseed a Calendar
        // with it directly.
        fragment.fromMonth = monthOfYear;
        fragment.fromDay = dayOfMonth;
        TextView dateText = fragment.dateText;
        // This interim label is unpadded and 1-based, so 5 March shows as 2024-3-5 until
        // ToDateListener replaces it with the full range.
        dateText.setText(fragment.fromYear + "-" + (monthOfYear+1) + "-" + fragment.fromDay);


        fragment.fromYearText = String.valueOf(year);
        // Padding gives two-digit parts: monthOfYear 2 and day 5 become "03" and "05", while 11
        // and 25 stay "12" and "25".
        if(monthOfYear+1<10)
            fragment.fromMonthText = "0"+String.valueOf(monthOfYear+1);
        else
            fragment.fromMonthText = String.valueOf(monthOfYear+1);

        if(dayOfMonth<10)
            fragment.fromDayText = "0"+String.valueOf(dayOfMonth);
        else
            fragment.fromDayText = String.valueOf(dayOfMonth);

        fragment.showToDatePicker();
    }
}
