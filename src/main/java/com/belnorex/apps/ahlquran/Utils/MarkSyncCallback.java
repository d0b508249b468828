/*
 * Downloads memorization records into aq_marks in place of what was stored, then continues with
 * fetchTeachers. A failure or a null body closes the dialog and stops the chain.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.util.Log;

import java.util.ArrayList;

import com.belnorex.apps.ahlquran.model.MemorizationRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MarkSyncCallback implements Callback<ArrayList<MemorizationRecord>> {

    private final DataUpdater owner;

    MarkSyncCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ArrayList<MemorizationRecord>> call, Throwable t) {
        // The failure is logged under the getMarks label and the dialog is closed; nothing further
        // is called.
        Log.d(owner.TAG, "getMarks: " + t.getMessage());
        owner.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<ArrayList<MemorizationRecord>> call, Response<ArrayList<MemorizationRecord>> response) {
        ArrayList<MemorizationRecord> marks = response.body();
        if (marks == null) {
            owner.progressDialog.dismiss();
            return;
        }
        owner.database.open();
        // An empty list still empties aq_marks before the chain moves on.
        owner.database.deleteAll("aq_marks");
        for (MemorizationRecord mark : marks) {
            owner.database.insertMark(mark, false);
        }
        owner.database.close();
        owner.fetchTeachers();
    }
}
