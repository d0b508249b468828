/*
 * Receives the time picked for the add-meeting form and stores it on the owner as hourText,
 * minuteText and time, in the form HH:mm:00, then shows it in timeView.
 */
package com.belnorex.apps.ahlquran.meeting;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final AddMeetingFragment owner;

    TimeSetListener(AddMeetingFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Hours and minutes below 10 are zero-padded, so 9:05 becomes "09:05:00"; the second
        // argument is ignored and seconds are always "00".
        if (hourOfDay < 10) {
            this.owner.hourText = "0" + String.valueOf(hourOfDay);
        } else {
            this.owner.hourText = String.valueOf(hourOfDay);
        }
        if (minute < 10) {
            this.owner.minuteText = "0" + String.valueOf(minute);
        } else {
            this.owner.minuteText = String.valueOf(minute);
        }
        this.owner.time = this.owner.hourText + ":" + this.owner.minuteText + ":00";
        this.owner.timeView.setText(this.owner.time);
    }
}
