/*
 * Receives the server's reply to a favorite toggle; the reply is read but changes nothing, because
 * toggleFavorite has already updated the list and the local database.
 */
package com.belnorex.apps.ahlquran.message;

import com.belnorex.apps.ahlquran.data.model.response.Response2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FavoriteResponseCallback implements Callback<Response2> {
    final MessagesFragment2 fragment;

    FavoriteResponseCallback(MessagesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Response2> call, Response<Response2> response) {

        Response2 instructionResponse = response.body();
    }

    /**
     * Failures are dropped, so a failed remote update leaves the local favorite state as it was
     * set.
     */
    @Override
    public void onFailure(Call<Response2> call, Throwable t) {

    }
}
