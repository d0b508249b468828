/*
 * Handles the boom-menu close button for one meeting card. For the all-courses meeting (course id
 * 123456789), only an admin may close it, and anyone else gets a permission error. Any other
 * meeting can be closed by anyone.
 */
package com.belnorex.apps.ahlquran.meeting;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.model.CourseSchedule;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;

import es.dmoral.toasty.Toasty;

class RoomCloseClickListener implements OnBMClickListener {
    final MeetingAdapter adapter;
    final CourseSchedule meeting;
    final MeetingAdapter.MeetingViewHolder holder;

    RoomCloseClickListener(MeetingAdapter meetingAdapter, CourseSchedule courseSchedule, MeetingAdapter.MeetingViewHolder meetingViewHolder) {
        this.adapter = meetingAdapter;
        this.meeting = courseSchedule;
        this.holder = meetingViewHolder;
    }

    @Override // com.nightonke.boommenu.BoomButtons.OnBMClickListener
    public void onBoomButtonClick(int i) {
        if (this.meeting.getCourseId() == 123456789) {
            if (MainActivity2.adminId != 0) {
                // The card turns colorSecondary before the status request is sent, so the colour
                // changes even if the server later rejects the change.
                this.holder.cardView.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.colorSecondary));
                this.adapter.updateMeetingStatus(this.meeting, "close");
                return;
            }
            Toasty.error(this.adapter.context, "لا تملك الصلاحية لإغلاق الغرفة").show();
            return;
        }
        this.holder.cardView.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.colorSecondary));
        this.adapter.updateMeetingStatus(this.meeting, "close");
    }
}
