/*
 * Handles the grades step of DataUpdater's chain by replacing the local grades table with the
 * server's list and then moving on to fetchRewards.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.util.Log;

import java.util.ArrayList;

import com.belnorex.apps.ahlquran.model.Score;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GradesCallback implements Callback<ArrayList<Score>> {
    final DataUpdater owner;

    GradesCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ArrayList<Score>> call, Response<ArrayList<Score>> response) {
        ArrayList<Score> grades = response.body();
        // A null body, as Retrofit gives for a non-success response, closes the dialog and ends
        // the chain, leaving the old grades in place.
        if (grades == null) {
            owner.progressDialog.dismiss();
            return;
        }
        owner.database.open();
        // Every old row is deleted before inserting, so the table mirrors the latest response; a
        // network failure closes the dialog without touching the table.
        owner.database.deleteAll("grades");
        for (Score grade : grades){
            owner.database.insertGrade(grade);
        }

        owner.database.close();
        owner.fetchRewards();
    }

    @Override
    public void onFailure(Call<ArrayList<Score>> call, Throwable t) {
        Log.d(owner.TAG, "getMarks: "+t.getMessage());
        owner.progressDialog.dismiss();
    }
}
