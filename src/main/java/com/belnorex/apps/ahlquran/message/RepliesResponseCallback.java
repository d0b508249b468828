/*
 * Final step of a refresh: stores the server's reply summaries in place of the local replies
 * table, then asks the fragment to rebuild its list from the database.
 */
package com.belnorex.apps.ahlquran.message;

import com.belnorex.apps.ahlquran.model.MessageSummary;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RepliesResponseCallback implements Callback<ArrayList<MessageSummary>> {
    final MessagesFragment2 fragment;

    RepliesResponseCallback(MessagesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<MessageSummary>> call, Response<ArrayList<MessageSummary>> response) {
        QuranDatabase db = QuranDatabase.getInstance(fragment.context);
        // With a null body the stored replies are kept and the list is not reloaded.
        if (response.body() != null) {
            ArrayList<MessageSummary> repliesSummaries = response.body();
            db.open();
            db.deleteAll("replies");

            for (MessageSummary messageSummary : repliesSummaries) {
                db.insertReplyFull(messageSummary);
            }
            db.close();
            // Reloads only after both tables were rewritten, so the list reflects the refreshed
            // data.
            fragment.loadMessages();

        }
        // Stops the spinner on success and on failure alike.
        fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure(Call<ArrayList<MessageSummary>> call, Throwable t) {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
