/*
 * Checks the meeting rooms screen against the test server, for a teacher and for a student. It
 * covers the listed rooms and their members, and adding a room through its step-by-step checks. It
 * also covers joining, which opens JitsiMeetActivity only for an open room, the refusals on the
 * all-courses room, and deleting. In the seed, room 1 is teacher 1's own room and not yet open,
 * and room 2 is the all-courses room and open. Results are checked both on screen and in the
 * server's meetings tables.
 */
package com.belnorex.apps.ahlquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belnorex.apps.ahlquran.meeting.MeetingsFragment;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Online meeting rooms: the rooms of each role, adding one, joining, the all-courses rules, deleting. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {
    final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    private void asTeacher() throws Exception {
        app.signedIn("teacher_id", 1, 2);
        app.start();
        app.open("meeting.MeetingsFragment");
    }

    /** Reads the screen once (that marks its toasts as seen) and checks it shows the text. */
    private void shows(String text) {
        String screen = app.screen();
        assertTrue(screen, screen.contains(text));
    }

    private Map<String, Object> meeting(long id) {
        // Searches the server rows by id one by one and returns null when none matches, which
        // deleteRemovesARoom relies on.
        for (Map<String, Object> m : app.server.table("meetings")) if (((Number) m.get("id")).longValue() == id) return m;
        return null;
    }

    @Test
    public void aTeachersRoomsAreListedWithTheirMembers() throws Exception {
        asTeacher();
        shows("حلقة مراجعة جماعية");
        shows("حلقة لقاء عام");
        // Teachers get the add button.
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.btn_add).getVisibility());
        app.click("حلقة مراجعة جماعية");
        app.click("قائمة المشاركين");
        shows("يوسف الطالب");
    }

    @Test
    public void addingARoomListsIt() throws Exception {
        app.signedIn("teacher_id", 1, 2);
        app.start();
        // A refresh is run first, unlike the other tests, before the form's course and student
        // pickers are used.
        app.click("refresh_button");
        app.click("تحديث");
        app.open("meeting.MeetingsFragment");
        app.click("btn_add");
        // The form is checked in order: course, then students, then time. Each send with a missing
        // value shows the toast of the first one missing.
        app.click("btn_send");
        shows("toast: قم باختيار الحلقة");
        app.click("field_course");
        app.click("حلقة أبي بكر");
        app.type("field_name", "غرفة التجويد");
        app.click("btn_send");
        shows("toast: قم باختيار طالب واحد على الاقل");
        app.click("field_students");
        app.click("يوسف الطالب");
        app.click("تأكيد");
        app.click("field_day");
        app.click("السبت");
        // The day picker applies the day only through its choose button.
        app.click("اختر");
        app.click("btn_send");
        shows("toast: قم باختيار الوقت");
        app.click("field_time");
        // Accepts the time picker's default time.
        app.click("mdtp_ok");
        app.click("btn_send");
        shows("تم إضافة الموعد بفضل الله");
        app.click("الرجوع للمقرأة");
        assertTrue(app.fragment() instanceof MeetingsFragment);
        // The new room is listed with its name after the حلقة prefix.
        shows("حلقة غرفة التجويد");
        // Id 3 follows the two seeded rooms.
        Map<String, Object> added = meeting(3);
        assertEquals("السبت", added.get("days"));
        // The time is stored as hours and minutes with zero seconds.
        assertTrue(String.valueOf(added.get("time")).matches("\\d\\d:\\d\\d:00"));
        // Row 1 of meeting_users is the new room's member, user 3, compared as a Long.
        assertEquals(3L, app.server.table("meeting_users").get(1).get("user_id"));
    }

    @Test
    public void aStudentJoinsOnlyAnOpenRoom() throws Exception {
        // Signs in through the login screen rather than through stored ids.
        app.login("student", "1234");
        app.open("meeting.MeetingsFragment");
        // Students have no add button.
        assertEquals(View.GONE, app.activity.findViewById(R.id.btn_add).getVisibility());
        app.click("حلقة مراجعة جماعية");
        app.click("فتح");
        shows("toast: الغرفة مغلقة حاليا");
        // The closed room refuses the join, and the app stays on MainActivity2.
        assertTrue(app.activity instanceof MainActivity2);
        app.click("حلقة لقاء عام");
        app.click("فتح");
        assertTrue(app.activity instanceof JitsiMeetActivity);
        // The meeting screen shows the room name and the student's name.
        shows("studyplatform20123456789");
        shows("يوسف الطالب");
    }

    @Test
    public void aTeacherOpensHisRoomButNotAnAllCoursesOne() throws Exception {
        asTeacher();
        app.click("حلقة لقاء عام");
        app.click("إغلاق");
        // A teacher is refused both closing and deleting the all-courses room, and its status
        // stays open on the server.
        shows("toast: لا تملك الصلاحية لإغلاق الغرفة");
        app.click("حلقة لقاء عام");
        app.click("حذف");
        shows("toast: لا تملك الصلاحية لحذف الغرفة");
        assertEquals("open", meeting(2).get("status"));
        app.click("حلقة مراجعة جماعية");
        app.click("فتح");
        // Opening his own room sets its status to open and joins it.
        assertEquals("open", meeting(1).get("status"));
        assertTrue(app.activity instanceof JitsiMeetActivity);
        shows("studyplatform111");
    }

    @Test
    public void deleteRemovesARoom() throws Exception {
        asTeacher();
        app.click("حلقة مراجعة جماعية");
        app.click("حذف");
        shows("toast: تم حذف الغرفة بنجاح");
        assertTrue(app.fragment() instanceof MeetingsFragment);
        assertFalse(app.screen().contains("حلقة مراجعة جماعية"));
        // The row is gone from the server, so the lookup returns null.
        assertEquals(null, meeting(1));
    }
}
