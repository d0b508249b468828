/*
 * Handles the server's message list during a refresh by replacing the local messages table and
 * then starting the replies fetch.
 */
package com.belnorex.apps.ahlquran.message;

import com.belnorex.apps.ahlquran.model.Message2;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MessagesResponseCallback implements Callback<ArrayList<Message2>> {
    final MessagesFragment2 fragment;

    MessagesResponseCallback(MessagesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<Message2>> call, Response<ArrayList<Message2>> response) {

        QuranDatabase db = QuranDatabase.getInstance(fragment.context);
        // A null body, as with an error status, leaves the stored messages untouched and ends the
        // chain here without fetching replies.
        if (response.body() != null) {
            ArrayList<Message2> messages = response.body();
            db.open();
            // Clearing first means messages gone from the server also disappear locally.
            db.deleteAll("messages");
            for (Message2 mmm : messages) {
                db.insertMessage(mmm);
            }
            db.close();

            fragment.fetchReplies();
        }
        // The spinner stops here in every case, even while the replies request is still running.
        fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure(Call<ArrayList<Message2>> call, Throwable t) {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
