/*
 * Stores the fetched reply summaries in place of the replies table, writing each through
 * insertReplyFull, then continues with fetchSupervisors. A failure or a null body calls finishSync
 * instead.
 */
package com.belnorex.apps.ahlquran.Utils;

import java.util.ArrayList;

import com.belnorex.apps.ahlquran.model.MessageSummary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReplySyncCallback implements Callback<ArrayList<MessageSummary>> {

    private final DataUpdater owner;

    ReplySyncCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ArrayList<MessageSummary>> call, Throwable t) {
        // A failure leaves the stored replies untouched.
        owner.finishSync();
    }

    @Override
    public void onResponse(Call<ArrayList<MessageSummary>> call, Response<ArrayList<MessageSummary>> response) {
        if (response.body() != null) {
            ArrayList<MessageSummary> summaries = response.body();
            owner.database.open();
            // The table is cleared even when the list is empty.
            owner.database.deleteAll("replies");
            for (MessageSummary s : summaries) {
                owner.database.insertReplyFull(s);
            }
            owner.database.close();
            // A null body ends the chain here through finishSync.
            owner.fetchSupervisors();
        } else {
            // A missing body keeps the previous replies and ends the chain.
            owner.finishSync();
        }
    }
}
