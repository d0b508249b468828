package com.belnorex.apps.ahlquran.message;

import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.model.Message2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * insert message when available
 */

class MessagesSyncCallback implements Callback<ArrayList<Message2>> {

    final MessageDetailFragment owner;

    MessagesSyncCallback(MessageDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ArrayList<Message2>> call, Throwable t) {
        // On a network failure the progress dialog is closed and nothing is written.
        owner.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<ArrayList<Message2>> call, Response<ArrayList<Message2>> response) {

        QuranDatabase databaseHelper = QuranDatabase.getInstance(owner.context);

        // A null body leaves the database untouched and skips the refresh.
        if(response.body() != null) {
            ArrayList<Message2> messages = response.body();
            databaseHelper.open();
            for(Message2 m : messages) {
                 // The owner's message ends up pointing at the last element of the list, including
                 // ones that are skipped below.
                 owner.message = m;
                 // Ids already present are skipped, so repeating the sync does not insert
                 // duplicates.
                 if(databaseHelper.exists("messages", m.getId())) continue;
                 databaseHelper.insertMessage(m);
            }
            databaseHelper.close();
            // Runs only after the database is closed, once every new row is in place.
            owner.fetchReplies();
        }
    }
}
