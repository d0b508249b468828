/*
 * Handles the rewards step of DataUpdater's chain: it replaces the local rewards table with the
 * server's list and then picks the next step by the user's role.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.util.Log;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.model.Score2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RewardsCallback implements Callback<ArrayList<Score2>> {
    final DataUpdater owner;

    RewardsCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ArrayList<Score2>> call, Response<ArrayList<Score2>> response) {
        ArrayList<Score2> rewards = response.body();
        // A null body closes the dialog and ends the chain, leaving the old rewards rows.
        if (rewards == null) {
            owner.progressDialog.dismiss();
            return;
        }
        owner.database.open();
        owner.database.deleteAll("rewards");
        for (Score2 reward : rewards){
            owner.database.insertReward(reward);
        }
        owner.database.close();

        // Teacher takes precedence over student. When neither id is set the chain goes straight to
        // messages, and both info calls use MainActivity2.userId.
        if (MainActivity2.teacherId!=0) owner.fetchTeacherInfo(MainActivity2.userId);
        else if (MainActivity2.studentId!=0) owner.fetchStudentInfo(MainActivity2.userId);
        else owner.fetchMessages();
    }

    @Override
    public void onFailure(Call<ArrayList<Score2>> call, Throwable t) {
        Log.d(owner.TAG, "getMarks: "+t.getMessage());
        owner.progressDialog.dismiss();
    }
}
