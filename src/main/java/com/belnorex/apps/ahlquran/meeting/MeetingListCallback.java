package com.belnorex.apps.ahlquran.meeting;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belnorex.apps.ahlquran.data.model.response.Response2;

/**
 * Shows the fetched member names in the adapter's dialog. A null or empty list shows nothing, but the loading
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
        Toasty.error(this.adapter.context, "أعد المحاولة بعد دقائق ").show();
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<ArrayList<Response2>> call, Response<ArrayList<Response2>> response) {
        if (!(response.body() == null || response.body().isEmpty())) {
            this.adapter.showStudentsDialog(response.body());
        }
        this.adapter.dialog.dismiss();
    }
}
