/*
 * Turns the date chosen in the birth-date picker into the text shown in the fragment's date field,
 * stored in dateText as well.
 */
package com.belnorex.apps.ahlquran.fragments;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class DobDateSetListener implements DatePickerDialog.OnDateSetListener {

    final AdminInfoFragment fragment;
    DobDateSetListener(AdminInfoFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        String month, day;

        // the picker's month is zero-based
        monthOfYear=monthOfYear+1;

        // Day and month are zero-padded to two digits, so day 7 with picker month 2 gives "07 - 03
        // - " followed by the year.
        if (monthOfYear < 10) {
            month = "0" + String.valueOf(monthOfYear);
        } else {
            month = String.valueOf(monthOfYear);
        }

        if (dayOfMonth < 10)
            day = "0" + String.valueOf(dayOfMonth);
        else
            day = String.valueOf(dayOfMonth);

        fragment.dateText = day + " - " + month + " - " + year;
        fragment.dobField.setText(fragment.dateText);

    }
}
