/*
 * Logs MainActivity2 out whatever the server answers: a failed call and any response both lead to
 * activity.logout().
 */
package com.belnorex.apps.ahlquran;

import com.belnorex.apps.ahlquran.data.model.response.Response2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SyncResponseCallback implements Callback<Response2> {
    final MainActivity2 activity;
    SyncResponseCallback(MainActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<Response2> call, Throwable t) {
        activity.logout();
    }


    @Override
    public void onResponse(Call<Response2> call, Response<Response2> response) {
        try {
            activity.logout();

        } catch (Exception e) {
            // If the first logout call throws, logout is called a second time, and an exception
            // from that call propagates.
            activity.logout();
        }
    }
}
