/*
 * Receives the reply to a request whose body is a Response2 and only writes a debug log line;
 * neither method touches the form or the UI.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReferralResponseCallback implements Callback<com.belnorex.apps.ahlquran.data.model.response.Response2> {

    final RegistrationFragment form;

    ReferralResponseCallback(RegistrationFragment form) {
        this.form = form;
    }

    @Override
    public void onResponse(Call<com.belnorex.apps.ahlquran.data.model.response.Response2> call, Response<com.belnorex.apps.ahlquran.data.model.response.Response2> response) {
        Log.d("reffer", "onResponse: Succes");
    }

    @Override
    public void onFailure(Call<com.belnorex.apps.ahlquran.data.model.response.Response2> call, Throwable t) {
        Log.d("reffer", "onResponse: Error");
    }
}
