/*
 * Final step of the candidate loading chain, which stores the server configuration and then
 * decides whether to show the update dialog.
 */
package com.belnorex.apps.ahlquran.candidate;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.data.model.response.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettingsCallback2 implements Callback<AppConfig> {
    final CandidateFragment2 fragment;

    SettingsCallback2(CandidateFragment2 candidateFragment) {
        this.fragment = candidateFragment;
    }

    @Override
    public void onFailure(Call<AppConfig> call, Throwable throwable) {
        this.fragment.dialog.dismiss();
    }

    @Override
    public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
        AppConfig body = response.body();
        // A response without a body still has to end the chain, so the dialog is dismissed before
        // returning.
        if (body == null) {
            this.fragment.dialog.dismiss();
            return;
        }
        QuranDatabase instance = QuranDatabase.getInstance(this.fragment.getContext());
        instance.open();
        // The stored settings are replaced rather than merged: the table is cleared before the new
        // config is inserted.
        instance.deleteAll("settings");
        instance.insertSettings(body);
        instance.close();
        MainActivity2.sessionInfo = body;
        this.fragment.dialog.dismiss();
        // Must come after sessionInfo is assigned, because showUpdateDialog reads the version and
        // forceUpgrade from it.
        fragment.showUpdateDialog();
    }
}
