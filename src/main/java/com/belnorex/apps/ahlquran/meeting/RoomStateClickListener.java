/*
 * Handles the boom-menu join button based on the action the card was bound with. "close" shows a
 * room-closed message, and "open" recolours the card and joins the meeting.
 */
package com.belnorex.apps.ahlquran.meeting;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.model.CourseSchedule;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;

import es.dmoral.toasty.Toasty;

class RoomStateClickListener implements OnBMClickListener {
    final MeetingAdapter adapter;
    final String action;
    final MeetingAdapter.MeetingViewHolder holder;
    final CourseSchedule meeting;

    RoomStateClickListener(MeetingAdapter meetingAdapter, String action, MeetingAdapter.MeetingViewHolder meetingViewHolder, CourseSchedule courseSchedule) {
        this.adapter = meetingAdapter;
        this.action = action;
        this.holder = meetingViewHolder;
        this.meeting = courseSchedule;
    }

    @Override // com.nightonke.boommenu.BoomButtons.OnBMClickListener
    public void onBoomButtonClick(int i) {
        // No role or course check happens here, unlike the open and close listeners; any action
        // other than "open" or "close" does nothing.
        if (this.action.equals("close")) {
            Toasty.error(this.adapter.context, "الغرفة مغلقة حاليا").show();
        } else if (this.action.equals("open")) {
            this.holder.cardView.setCardBackgroundColor(this.adapter.context.getResources().getColor(R.color.colorPrimary));
            this.adapter.joinMeeting(this.meeting);
        }
    }
}
