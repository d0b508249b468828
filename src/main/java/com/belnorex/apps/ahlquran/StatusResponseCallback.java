/*
 * Receives a Response2 reply for LoginActivity without changing any state. Failures are dropped,
 * and a reply without a body or message returns at once.
 */
package com.belnorex.apps.ahlquran;

import com.belnorex.apps.ahlquran.data.model.response.Response2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StatusResponseCallback implements Callback<Response2> {
    final LoginActivity activity;

    StatusResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<Response2> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<Response2> call, Response<Response2> response) {

        // The result is checked but no action is taken on it.
        if (response.body() == null || response.body().getMessage() == null) {
            return;
        }
        String message = response.body().getMessage();
        // Matching is exact and case-sensitive, so only these three spellings, as written, select
        // a branch.
        if (message.equals("duplicate")) {
        } else if (message.equals("Succes")) {
        } else if (message.equals("Failed")) {
        }
    }
}
