/*
 * Opens the registration form's date picker in the spinner style, preset to year 1990, month index
 * 0 and day 1.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.belnorex.apps.ahlquran.R;

class DatePickerClickListener implements View.OnClickListener {
    final RegistrationFragment form;

    DatePickerClickListener(RegistrationFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.showDatePicker(1990, 0, 1, R.style.DatePickerSpinner);
    }
}
