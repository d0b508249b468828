/*
 * Passes this meeting's id to the adapter's fetchStudentsList when the boom-menu members button is
 * pressed, with no permission check for any role.
 */
package com.belnorex.apps.ahlquran.meeting;

import com.belnorex.apps.ahlquran.model.CourseSchedule;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;

class RoomMembersClickListener implements OnBMClickListener {
    final MeetingAdapter adapter;
    final CourseSchedule meeting;

    RoomMembersClickListener(MeetingAdapter meetingAdapter, CourseSchedule courseSchedule) {
        this.adapter = meetingAdapter;
        this.meeting = courseSchedule;
    }

    @Override // com.nightonke.boommenu.BoomButtons.OnBMClickListener
    public void onBoomButtonClick(int i) {
        this.adapter.fetchStudentsList(this.meeting.getId());
    }
}
