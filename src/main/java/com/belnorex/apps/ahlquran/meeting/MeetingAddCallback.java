/*
 * Handles the server reply to a meeting status change made through a MeetingAdapter. Both outcomes
 * end by dismissing the adapter's loading dialog. A success with action "open" goes on to join the
 * meeting.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belnorex.apps.ahlquran.data.model.response.Response2;
import com.belnorex.apps.ahlquran.model.CourseSchedule;

class MeetingAddCallback implements Callback<Response2> {
    final MeetingAdapter adapter;
    final String name;
    final String action;
    final CourseSchedule meeting;

    MeetingAddCallback(MeetingAdapter meetingAdapter, String name, String action, CourseSchedule courseSchedule) {
        this.adapter = meetingAdapter;
        this.name = name;
        this.action = action;
        this.meeting = courseSchedule;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<Response2> call, Throwable th) {
        // On a network failure, the loading dialog is closed first, then a retry message and the
        // raw error text are shown.
        this.adapter.dialog.dismiss();
        Toasty.error(this.adapter.context, "أعد المحاولة بعد دقائق ").show();
        Toast.makeText(this.adapter.context, "" + th.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<Response2> call, Response<Response2> response) {
        // A missing body or message shows nothing, and the reply "duplicate" is also silent. Only
        // "Succes", spelled as the server sends it, and "Failed" produce a message; any other
        // string is ignored.
        if (!(response.body() == null || response.body().getMessage() == null)) {
            String msg = response.body().getMessage();
            if (!msg.equals("duplicate")) {
                if (msg.equals("Succes")) {
                    // name is inserted into the success text, so it should read as the action
                    // being done.
                    Toasty.success(this.adapter.context, "تم " + this.name + " بنجاح").show();
                    // Only an "open" success joins the meeting; "close" and any other action just
                    // show the message.
                    if (this.action.equals("open")) {
                        this.adapter.joinMeeting(this.meeting);
                    } else if (this.action.equals("close")) {
                    }
                } else if (msg.equals("Failed")) {
                    Toasty.error(this.adapter.context, "حصل مشكل في " + this.name).show();
                }
            }
        }
        // Runs on every path, so the loading dialog closes whatever the reply was.
        this.adapter.dialog.dismiss();
    }
}
