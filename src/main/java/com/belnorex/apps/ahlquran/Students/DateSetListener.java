/*
 * Writes the picked date into the fragment as a "day - month - year" string and shows it in the
 * birth date field.
 */
package com.belnorex.apps.ahlquran.Students;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final StudentInfoFragment fragment;

	DateSetListener(StudentInfoFragment studentInfoFragment) {
		this.fragment = studentInfoFragment;
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
		// The picker's month is zero-based, and adding one then padding gives two digits:
		// monthOfYear 2 becomes "03", while a dayOfMonth of 5 stays "5".
		int month = monthOfYear + 1;
		String monthText;
		if (month < 10) {
			monthText = "0" + String.valueOf(month);
		} else {
			monthText = String.valueOf(month);
		}
		if (dayOfMonth < 10) {
			String.valueOf(dayOfMonth);
		} else {
			String.valueOf(dayOfMonth);
		}
		this.fragment.dateOfBirth = dayOfMonth + " - " + monthText + " - " + year;
		this.fragment.dobField.setText(this.fragment.dateOfBirth);
	}
}
