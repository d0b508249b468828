/*
 * Stores the User returned as the only row of aq_teachers when it has a message, then proceeds to
 * fetchMessages in every case.
 */
package com.belnorex.apps.ahlquran.Utils;

import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TeacherSyncCallback implements Callback<User> {

    private final DataUpdater owner;

    TeacherSyncCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<User> call, Throwable t) {
        owner.progressDialog.dismiss();
        // A failure hides the dialog yet still continues with messages, so the later steps run
        // even without teacher data.
        owner.fetchMessages();
    }

    @Override
    public void onResponse(Call<User> call, Response<User> response) {
        // With a null body or message nothing is stored; like a failure, the dialog is hidden
        // and the chain continues with messages.
        if (response.body() != null && response.body().getMessage() != null) {
            User user = response.body();
            QuranDatabase database = QuranDatabase.getInstance(owner.context);
            database.open();
            // Emptying aq_teachers first leaves the fetched user as the only teacher stored.
            database.deleteAll("aq_teachers");
            database.insertTeacher(user);
            database.close();
            // On success the dialog is left open for the later steps.
            owner.fetchMessages();
        } else {
            owner.progressDialog.dismiss();
            owner.fetchMessages();
        }
    }
}
