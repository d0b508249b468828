/*
 * Save button handler. If no day has been picked (day 0), it shows an error toast. Otherwise it
 * stamps every record with the chosen day and the zero-padded month and year text, then asks the
 * fragment to upload them.
 */
package com.belnorex.apps.ahlquran.attendance;

import android.view.View;

import com.belnorex.apps.ahlquran.model.AttendanceRecord;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import es.dmoral.toasty.Toasty;

class SaveClickListener implements View.OnClickListener {
    final AttendanceFragment owner;

    SaveClickListener(AttendanceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        QuranDatabase quranDatabase = QuranDatabase.getInstance(owner.getContext());
        quranDatabase.open();
        quranDatabase.getReward("الحضور");
        quranDatabase.getReward("التأخر");
        quranDatabase.getReward("الغياب");
        quranDatabase.close();

        if (owner.day == 0) {
            Toasty.error(owner.activityContext, "يجب اختيار اليوم").show();

        } else {
            for (AttendanceRecord attendanceRecord : owner.records) {
                // The day is stored unpadded from the int, unlike the month: the 5th of March
                // becomes "5" and "03".
                attendanceRecord.setDay(String.valueOf(owner.day));
                attendanceRecord.setMonth(owner.monthText);
                attendanceRecord.setYear(owner.yearText);
            }

            owner.submitAttendance();

        }
    }
}
