/*
 * Stores the replies fetched by fetchReplies in the local database, inserting only those whose id
 * is not already in the replies table. It then dismisses the progress dialog and calls
 * showMessageInfo, which fills the screen from the database. A null body goes to onFailure, which
 * only dismisses the progress dialog.
 */
package com.belnorex.apps.ahlquran.message;

import com.belnorex.apps.ahlquran.model.MessageSummary;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReplyLoadCallback implements Callback<ArrayList<MessageSummary>> {
    final MessageDetailFragment fragment;

    ReplyLoadCallback(MessageDetailFragment messageDetailFragment) {
        this.fragment = messageDetailFragment;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<ArrayList<MessageSummary>> call, Throwable t) {
        this.fragment.progressDialog.dismiss();
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<ArrayList<MessageSummary>> call, Response<ArrayList<MessageSummary>> response) {
        QuranDatabase database = QuranDatabase.getInstance(this.fragment.context);
        if (response.body() != null) {
            ArrayList<MessageSummary> body = response.body();
            database.open();
            Iterator<MessageSummary> it = body.iterator();
            while (it.hasNext()) {
                MessageSummary next = it.next();
                // Skipping ids that already exist keeps repeated fetches from storing the same
                // reply twice.
                if (!database.exists("replies", next.getId())) {
                    database.insertReplyFull(next);
                }
            }
            // Closed before showMessageInfo, which reaches loadCachedReplies; that method opens
            // the database again itself.
            database.close();
            this.fragment.progressDialog.dismiss();
            this.fragment.showMessageInfo();
        } else {
            onFailure(call, null);
        }
    }
}
