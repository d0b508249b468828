package com.belnorex.apps.ahlquran.meeting;

import h.a.a.d_2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belnorex.apps.ahlquran.data.model.response.Response2;

/**
 * Adds the fetched meetings to the adapter. A null or empty list adds nothing, but the loading
 * dialog is always closed.
 */
class MeetingListCallback implements Callback<ArrayList<Response2>> {
    final MeetingAdapter adapter;

    MeetingListCallback(MeetingAdapter meetingAdapter) {
        this.adapter = meetingAdapter;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<ArrayList<Response2>> call, Throwable th) {
        this.adapter.dialog.dismiss();
        d_2.a(this.adapter.context, "أعد المحاولة بعد دقائق ").show();
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<ArrayList<Response2>> call, Response<ArrayList<Response2>> response) {
        if (!(response.body() == null || response.body().isEmpty())) {
            this.adapter.addMeetings(response.body());
        }
        this.adapter.dialog.dismiss();
    }
}
