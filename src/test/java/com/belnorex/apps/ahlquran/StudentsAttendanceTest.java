/*
 * Exercises the students grid and the attendance screen for a seeded teacher and admin, each test
 * first logging in, syncing through the refresh button and opening a fragment by its class name.
 * Attendance is checked against the stub server's attendance table, which holds one row per
 * student, year and month with a day_N column per day, and against the local
 * aq_student_attendances table and its status_sync flag. The fields work out today's year,
 * zero-padded month and day column, so the current-date tests can look up today's cell.
 */
package com.belnorex.apps.ahlquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RadioButton;
import android.widget.SearchView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.apps.ahlquran.Students.StudentInfoFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

/** The students grid (course filter, search, a tap opening the student) and attendance saved online or offline. */
@RunWith(RobolectricTestRunner.class)
public class StudentsAttendanceTest {
    final AppDriver app = new AppDriver();
    final Calendar today = Calendar.getInstance();
    final int year = today.get(Calendar.YEAR);
    final String day = "day_" + today.get(Calendar.DAY_OF_MONTH);
    /**
     * Calendar.MONTH is zero-based, so 1 is added and the result padded: March, index 2, becomes
     * "03". The day column is not padded, so the 5th is "day_5".
     */
    final String month = String.format("%02d", today.get(Calendar.MONTH) + 1);

    @After
    public void stop() {
        app.stop();
    }

    /** Logs in through the app and runs the data sync from the refresh button, then opens the screen. */
    private void open(String user, String screen) throws Exception {
        app.login(user, "1234");
        // The sync runs before the screen opens, so the local database already holds the server's
        // students and attendance.
        app.click("refresh_button");
        app.click("تحديث");
        app.open(screen);
    }

    private Map<String, Object> serverMonth(long studentId, Object year, String month) {
        for (Map<String, Object> r : app.server.table("attendance")) {
            // Year and month are compared as strings because the stub may store the year as a
            // number or as text; the first match is returned, or null when the month has no row.
            if (((Number) r.get("student_id")).longValue() == studentId && String.valueOf(r.get("month")).equals(month)
                    && String.valueOf(r.get("year")).equals(String.valueOf(year))) return r;
        }
        return null;
    }

    private String localMonth(int studentId, Object year, String month, String column) {
        // The SQL is built by concatenation; with no wildcard in the values, LIKE acts here as an
        // equality test.
        return ProfilesTest.local(app, "SELECT " + column + " FROM aq_student_attendances WHERE student_id=" + studentId
                + " AND month LIKE '" + month + "' AND year LIKE '" + year + "'");
    }

    private RadioButton radio(int row, int id) {
        // getChildAt returns only rows currently laid out in the RecyclerView, so row indexes
        // refer to visible rows.
        return (RadioButton) ((RecyclerView) app.find("listeRecycler")).getChildAt(row).findViewById(id);
    }

    @Test
    public void gridListsTheCourseSearchNarrowsAndATapOpensTheStudent() throws Exception {
        open("teacher", "Students.StudentsFragment");
        String screen = app.screen();
        // The teacher sees only the students of their own course; the student the admin test finds
        // under the other course is missing.
        assertTrue(screen, screen.contains("يوسف الطالب") && screen.contains("عمر بن علي") && !screen.contains("مريم سعيد"));
        app.click("btn_filter_course");
        screen = app.screen();
        // The course dialog shows its prompt and only the teacher's single course, not the other
        // course.
        assertTrue(screen, screen.contains("dialog: [اختر حلقة, حلقة أبي بكر]") && !screen.contains("حلقة عمر"));
        app.back();
        app.click("btn_search");
        ((SearchView) app.find("searchView")).setQuery("عمر", false);
        app.idle();
        screen = app.screen();
        assertTrue(screen, screen.contains("عمر بن علي") && !screen.contains("يوسف الطالب"));
        app.click("عمر بن علي");
        assertTrue(app.fragment() instanceof StudentInfoFragment);
        screen = app.screen();
        assertTrue(screen, screen.contains("0550000006") && screen.contains("0550000007"));
    }

    @Test
    public void theFilterSwitchesCoursesForAnAdmin() throws Exception {
        open("admin", "Students.StudentsFragment");
        app.click("btn_filter_course");
        app.click("حلقة عمر");
        String screen = app.screen();
        assertTrue(screen, screen.contains("مريم سعيد") && !screen.contains("يوسف الطالب"));
    }

    @Test
    public void attendanceOfAChosenDateShowsItsMarksAndIsSavedOnline() throws Exception {
        open("teacher", "attendance.AttendanceFragment");
        app.click("btn_date");
        DatePickerDialog date = (DatePickerDialog) ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // Month 0 is January, so the rows checked below are month "01".
        date.onDayOfMonthSelected(2025, 0, 5);
        app.click("mdtp_ok");
        // The chosen day's stored marks load into the rows: late for the first, absent for the
        // second.
        assertTrue(radio(0, R.id.radioL).isChecked() && radio(1, R.id.radioA).isChecked());
        radio(0, R.id.radioP).performClick();
        radio(1, R.id.radioL).performClick();
        app.click("buttonSend");
        assertTrue(app.screen().contains("تم إرسال البيانات بنجاح"));
        assertEquals("P", serverMonth(1, 2025, "01").get("day_5"));
        assertEquals("L", serverMonth(2, 2025, "01").get("day_5"));
        // day_4 keeps its earlier value, so sending rewrites only the chosen day's cell in the
        // month row.
        assertEquals("P", serverMonth(1, 2025, "01").get("day_4"));
        assertEquals("P", localMonth(1, 2025, "01", "day_5"));
        // status_sync is "1" after a successful send, against "0" in the offline test.
        assertEquals("1", localMonth(1, 2025, "01", "status_sync"));
    }

    @Test
    public void attendanceSentAsTheScreenIsLeftIsStillStoredAsSynced() throws Exception {
        open("teacher", "attendance.AttendanceFragment");
        app.click("radio_all_P");
        // The send is triggered with performClick and the fragment is popped at once, before idle
        // runs the pending work, so the reply arrives after the screen has gone.
        app.find("buttonSend").performClick();
        ((FragmentActivity) app.activity).getSupportFragmentManager().popBackStackImmediate();
        app.idle();
        assertTrue(app.screen().contains("تم إرسال البيانات بنجاح"));
        assertEquals("1", localMonth(1, year, month, "status_sync"));
    }

    @Test
    public void allPresentOfflineIsStoredLocallyAndUploadedByTheNextSync() throws Exception {
        open("teacher", "attendance.AttendanceFragment");
        app.click("radio_all_P");
        assertTrue(radio(0, R.id.radioP).isChecked() && radio(1, R.id.radioP).isChecked());
        ConnectivityManager cm = (ConnectivityManager) app.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored later; a null active network makes the
        // app see no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.click("buttonSend");
        assertTrue(app.screen().contains("toast: تم بنجاح"));
        assertEquals("P", localMonth(1, year, month, day));
        assertEquals("P", localMonth(2, year, month, day));
        // The offline save is stored locally with status_sync "0", and the server has no row for
        // this month yet.
        assertEquals("0", localMonth(2, year, month, "status_sync"));
        assertNull(serverMonth(1, year, month));

        // With the network restored, the next refresh sync uploads the pending month to the
        // server.
        shadowOf(cm).setActiveNetworkInfo(online);
        app.click("refresh_button");
        app.click("تحديث");
        assertEquals("P", serverMonth(1, year, month).get(day));
        assertEquals("P", serverMonth(2, year, month).get(day));
    }
}
