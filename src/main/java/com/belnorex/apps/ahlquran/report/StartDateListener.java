/*
 * Handles the start date pick for ReportFragment2. It stores the date and shows it in unpadded
 * form. It also keeps zero-padded text copies for the date range string. It then always opens the
 * end date picker, so the start and end dates are chosen as a pair.
 */
package com.belnorex.apps.ahlquran.report;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class StartDateListener implements DatePickerDialog.OnDateSetListener {
    final ReportFragment2 host;

    StartDateListener(ReportFragment2 host) {
        this.host = host;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        host.startYear = year;
        host.startMonth = monthOfYear;
        host.startDay = dayOfMonth;
        // This is the unpadded display form. For example, monthOfYear 2 and day 5 show as "-3-5".
        host.dateText.setText("" + host.startYear + "-" + (host.startMonth +1) + "-" + host.startDay);


        host.startYearText = String.valueOf(year);

        int mon = monthOfYear+1;

        if (mon<10) {
            host.startMonthText   = "0" + String.valueOf(mon);
        } else {
            host.startMonthText   = String.valueOf(mon);
        }


        if (dayOfMonth<10) {
            host.startDayText   = "0" + String.valueOf(dayOfMonth);
        } else {
            host.startDayText   = String.valueOf(dayOfMonth);
        }

        host.showEndDatePicker();
    }
}
