/*
 * Retrofit callback that, once the server replies with a non-null body, opens the shared database
 * instance, marks the owner's current message id as read and closes the database again. A failure
 * or an empty body leaves the local read state untouched.
 */
package com.belnorex.apps.ahlquran.message;

import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.data.model.response.Response2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettingsSyncCallback implements Callback<Response2> {

    final MessageDetailFragment owner;

    SettingsSyncCallback(MessageDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Response2> call, Response<Response2> response) {
        if (response.body() != null) {
            QuranDatabase databaseHelper = QuranDatabase.getInstance(owner.context);
            databaseHelper.open();
            databaseHelper.markMessageRead(owner.messageId);
            databaseHelper.close();
        }
    }

    @Override
    public void onFailure(Call<Response2> call, Throwable t) {

    }
}
