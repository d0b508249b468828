package com.belnorex.apps.ahlquran.meeting;

import com.belnorex.apps.ahlquran.model.CourseSchedule;
import com.nightonke.boommenu.b.p;

/**
 * Loads the member list by the meeting's own id, not by its course id.
 */
class RoomMembersClickListener implements p {
    final MeetingAdapter adapter;
    final CourseSchedule meeting;

    RoomMembersClickListener(MeetingAdapter meetingAdapter, CourseSchedule courseSchedule) {
        this.adapter = meetingAdapter;
        this.meeting = courseSchedule;
    }

    @Override // com.nightonke.boommenu.b.p
    public void a(int i) {
        this.adapter.fetchStudentsList(this.meeting.getId());
    }
}
