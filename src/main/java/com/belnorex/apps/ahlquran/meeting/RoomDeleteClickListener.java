/*
 * Handles the boom-menu delete button for one meeting card. It uses the same permission rule as
 * closing: only an admin may delete the all-courses meeting (course id 123456789), while other
 * meetings can be deleted by anyone.
 */
package com.belnorex.apps.ahlquran.meeting;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.model.CourseSchedule;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;

import es.dmoral.toasty.Toasty;

class RoomDeleteClickListener implements OnBMClickListener {
    final MeetingAdapter adapter;
    final CourseSchedule meeting;
    final int position;

    RoomDeleteClickListener(MeetingAdapter meetingAdapter, CourseSchedule courseSchedule, int i) {
        this.adapter = meetingAdapter;
        this.meeting = courseSchedule;
        this.position = i;
    }

    @Override // com.nightonke.boommenu.BoomButtons.OnBMClickListener
    public void onBoomButtonClick(int i) {
        if (this.meeting.getCourseId() == 123456789) {
            if (MainActivity2.adminId != 0) {
                // The meeting id and the position given at construction are both passed to the
                // adapter's deleteMeeting.
                this.adapter.deleteMeeting(this.meeting.getId(), this.position);
                return;
            }
            Toasty.error(this.adapter.context, "لا تملك الصلاحية لحذف الغرفة").show();
            return;
        }
        this.adapter.deleteMeeting(this.meeting.getId(), this.position);
    }
}
