/*
 * Replaces the stored attendances with the list the server returns, then continues the chain with
 * fetchRecitations. Failures and non-2xx replies close the progress dialog and stop the chain.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.util.Log;

import java.util.ArrayList;

import com.belnorex.apps.ahlquran.model.Attendance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AttendanceSyncCallback implements Callback<ArrayList<Attendance>> {

    private final DataUpdater owner;
    /**
     * Not read here except to be handed on unchanged to fetchRecitations.
     */
    private final int position;

    AttendanceSyncCallback(DataUpdater owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onFailure(Call<ArrayList<Attendance>> call, Throwable t) {
        owner.progressDialog.dismiss();
        Log.d(owner.TAG, "onFailure: " + t.getMessage());
        // Unlike most steps, a failure here is reported with a toast showing the throwable's
        // message.
        es.dmoral.toasty.Toasty.error(owner.context, t.getMessage()).show();
    }

    @Override
    public void onResponse(Call<ArrayList<Attendance>> call, Response<ArrayList<Attendance>> response) {
        // For a non-2xx status only the code is logged, with no toast. Stored attendances stay as
        // they were and the chain ends.
        if (!response.isSuccessful()) {
            owner.progressDialog.dismiss();
            Log.d(owner.TAG, "onResponse: " + response.code());
            return;
        }
        ArrayList<Attendance> attendances = response.body();
        owner.database.open();
        // The table is cleared before the null check, so a successful reply with no body leaves
        // aq_student_attendances empty.
        owner.database.deleteAll("aq_student_attendances");
        if (attendances != null) {
            for (Attendance attendance : attendances) {
                owner.database.insertAttendance(attendance);
            }
        }
        owner.database.close();
        // Runs after every successful response, even an empty one.
        owner.fetchRecitations(position);
    }
}
