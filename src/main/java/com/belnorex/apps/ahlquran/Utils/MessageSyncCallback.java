/*
 * Replaces stored messages with the fetched list and then moves on to fetchReplies. A failure or a
 * null body skips storage and calls finishSync directly.
 */
package com.belnorex.apps.ahlquran.Utils;

import java.util.ArrayList;

import com.belnorex.apps.ahlquran.model.Message2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MessageSyncCallback implements Callback<ArrayList<Message2>> {

    private final DataUpdater owner;

    MessageSyncCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ArrayList<Message2>> call, Throwable t) {
        // A failure takes the same exit as a missing body.
        owner.finishSync();
    }

    @Override
    public void onResponse(Call<ArrayList<Message2>> call, Response<ArrayList<Message2>> response) {
        if (response.body() != null) {
            ArrayList<Message2> messages = response.body();
            owner.database.open();
            owner.database.deleteAll("messages");
            for (Message2 message : messages) {
                owner.database.insertMessage(message);
            }
            owner.database.close();
            // This is the only path that reaches fetchReplies, and it runs only after the messages
            // are written.
            owner.fetchReplies();
        } else {
            owner.finishSync();
        }
    }
}
