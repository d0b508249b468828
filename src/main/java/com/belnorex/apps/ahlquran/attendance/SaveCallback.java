/*
 * Retrofit callback for the attendance upload. When the server message is "Succes", it saves the
 * fragment's records locally marked synced (1). When the message is "Failed" or the call fails, it
 * saves them marked unsynced (0) with the fragment's day. Those three outcomes show the same
 * reward dialog, and both callbacks end by dismissing the progress dialog.
 */
package com.belnorex.apps.ahlquran.attendance;

import android.util.Log;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.model.AttendanceRecord;
import com.belnorex.apps.ahlquran.data.model.response.Response2;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SaveCallback implements Callback<Response2> {
    final AttendanceFragment owner;

    SaveCallback(AttendanceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Response2> call, Response<Response2> response) {
        // A null body, which Retrofit gives for non-2xx responses, keeps the records locally as
        // unsynced, as a network failure does.
        if (response.body() != null) {
            String result = response.body().getMessage();
            if (result.equals("duplicate")) {
                // already recorded on the server: nothing to store

            } else if (result.equals("Succes")) {
                QuranDatabase quranDatabase = QuranDatabase.getInstance(owner.getContext());
                // Each batch of saves is bracketed by open and close, and every record is written
                // with a separate call.
                quranDatabase.open();
                for (AttendanceRecord attendanceRecord : owner.records) {
                    // Synced records keep the day that SaveClickListener already set; only the
                    // unsynced paths set it again.
                    attendanceRecord.setStatusSync(1);
                    Log.d(owner.TAG, "item.setDay: " + String.valueOf(owner.day));


                    quranDatabase.saveAttendance(attendanceRecord);
                }
                quranDatabase.close();
                owner.showRewardDialog(owner.activityContext, "هنيئا لك", "تم حفظ البيانات بفضل الله", R.drawable.ic_smile);

            } else if (result.equals("Failed")) {
                QuranDatabase quranDatabase = QuranDatabase.getInstance(owner.getContext());
                quranDatabase.open();
                for (AttendanceRecord attendanceRecord : owner.records) {
                    attendanceRecord.setStatusSync(0);
                    attendanceRecord.setDay(String.valueOf(owner.day));


                    quranDatabase.saveAttendance(attendanceRecord);
                }
                quranDatabase.close();
                owner.showRewardDialog(owner.activityContext, "هنيئا لك", "تم حفظ البيانات بفضل الله", R.drawable.ic_smile);

            }

        } else {
            // Reuses the failure path with a null Throwable, which onFailure never reads.
            onFailure(call, null);
        }

        // Runs for every message, including "duplicate" and any other text, which save nothing and
        // show no dialog.
        owner.progressDialog.dismiss();
    }

    @Override
    public void onFailure(Call<Response2> call, Throwable t) {


        // Status 0 marks these records as not yet uploaded, which sets them apart from those
        // stored with status 1.
        QuranDatabase quranDatabase = QuranDatabase.getInstance(owner.getContext());
        quranDatabase.open();
        for (AttendanceRecord attendanceRecord : owner.records) {
            attendanceRecord.setStatusSync(0);
            attendanceRecord.setDay(String.valueOf(owner.day));

            quranDatabase.saveAttendance(attendanceRecord);
        }
        quranDatabase.close();
        owner.showRewardDialog(owner.activityContext, "هنيئا لك", "تم حفظ البيانات بفضل الله", R.drawable.ic_smile);

        owner.progressDialog.dismiss();
    }
}
