/*
 * Retrofit callback for the meetings request: it passes the received CourseSchedule list to the
 * owning MeetingsFragment's adapter and reattaches the adapter to the RecyclerView. It dismisses
 * the loading dialog on success, on a null body and on failure alike.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.widget.Toast;

import com.belnorex.apps.ahlquran.model.CourseSchedule;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MeetingsCallback  implements  Callback<ArrayList<CourseSchedule>> {
    final MeetingsFragment owner;

    MeetingsCallback(MeetingsFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onFailure( Call<ArrayList<CourseSchedule>> call,  Throwable throwable) {
        owner.loadingDialog.dismiss();
        Toast.makeText( owner.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse( Call<ArrayList<CourseSchedule>> call,  Response<ArrayList<CourseSchedule>> response) {
        ArrayList<CourseSchedule> list = response.body();
        // A null body, as Retrofit returns for unsuccessful HTTP statuses, leaves the adapter
        // unchanged.
        if (list != null) {
            owner.adapter.addMeetings(list);
            this.owner.meetingsList.setAdapter(this.owner.adapter);
        }
        owner.loadingDialog.dismiss();
    }
}
