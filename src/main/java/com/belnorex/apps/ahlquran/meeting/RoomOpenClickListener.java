/*
 * Handles the boom-menu open button for one meeting card. For an ordinary meeting, or for an admin
 * on the all-courses meeting (course id 123456789), the card turns colorPrimary and an "open"
 * status request is sent.
 */
package com.belnorex.apps.ahlquran.meeting;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.model.CourseSchedule;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;

import es.dmoral.toasty.Toasty;

class RoomOpenClickListener implements OnBMClickListener {
    final MeetingAdapter adapter;
    final CourseSchedule meeting;
    final MeetingAdapter.MeetingViewHolder holder;
    final String action;

    RoomOpenClickListener(MeetingAdapter meetingAdapter, CourseSchedule courseSchedule, MeetingAdapter.MeetingViewHolder meetingViewHolder, String action) {
        this.adapter = meetingAdapter;
        this.meeting = courseSchedule;
        this.holder = meetingViewHolder;
        this.action = action;
    }

    @Override // com.nightonke.boommenu.BoomButtons.OnBMClickListener
    public void onBoomButtonClick(int i) {
        if (this.meeting.getCourseId() == 123456789) {
            if (MainActivity2.adminId != 0) {
                this.holder.cardView.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.colorPrimary));
                this.adapter.updateMeetingStatus(this.meeting, "open");
            } else if (this.action.equals("close")) {
                Toasty.error(this.adapter.context, "لا تملك الصلاحية لفتح الغرفة").show();
            } else if (this.action.equals("open")) {
                this.holder.cardView.setCardBackgroundColor(this.adapter.context.getResources().getColor(R.color.colorPrimary));
                this.adapter.joinMeeting(this.meeting);
            }
        } else {
            this.holder.cardView.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.colorPrimary));
            this.adapter.updateMeetingStatus(this.meeting, "open");
        }
    }
}
