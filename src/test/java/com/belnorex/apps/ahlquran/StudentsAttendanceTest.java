package com.belnorex.apps.ahlquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RadioButton;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.apps.ahlquran.Students.StudentInfoFragment;

import org.junit.After;
import org.junit.Before;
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
    final String day = "day_" + today.get(Calendar.DAY_OF_MONTH);
    final String month = String.format("%02d", today.get(Calendar.MONTH) + 1);

    @Before
    public void freshDatabase() throws Exception {
        java.lang.reflect.Field single = com.belnorex.apps.ahlquran.data.QuranDatabase.class.getDeclaredField("getInstance");
        single.setAccessible(true);
        single.set(null, null);
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Logs in through the app and runs the data sync from the refresh button, then opens the screen. */
    private void open(String user, String screen) throws Exception {
        app.start();
        app.click("التالي");
        app.click("التالي");
        app.click("دخول");
        app.click("الموافقة");
        app.type("field_username", user);
        app.type("field_password", "1234");
        app.click("buttonSend");
        app.click("refresh_button");
        app.click("تحديث");
        app.open(screen);
    }

    private Map<String, Object> serverDay(long studentId) {
        for (Map<String, Object> r : app.server.table("attendance")) {
            if (((Number) r.get("student_id")).longValue() == studentId && String.valueOf(r.get("month")).equals(month)
                    && String.valueOf(r.get("year")).equals(String.valueOf(today.get(Calendar.YEAR)))) return r;
        }
        return null;
    }

    private String localDay(int studentId, String column) {
        return ProfilesTest.local(app, "SELECT " + column + " FROM aq_student_attendances WHERE student_id=" + studentId
                + " AND month='" + month + "' AND year='" + today.get(Calendar.YEAR) + "'");
    }

    private void clickInRow(int row, int id) {
        RecyclerView list = (RecyclerView) app.find("listeRecycler");
        list.getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void gridListsTheCourseSearchNarrowsAndATapOpensTheStudent() throws Exception {
        open("teacher", "Students.StudentsFragment");
        String screen = app.screen();
        assertTrue(screen, screen.contains("يوسف الطالب") && screen.contains("عمر بن علي") && !screen.contains("مريم سعيد"));
        app.click("btn_filter_course");
        screen = app.screen();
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
    public void attendanceSavedOnlineReachesTheStandIn() throws Exception {
        open("teacher", "attendance.AttendanceFragment");
        clickInRow(0, R.id.radioP);
        clickInRow(1, R.id.radioL);
        app.click("buttonSend");
        assertTrue(app.screen().contains("تم إرسال البيانات بنجاح"));
        assertEquals("P", serverDay(1).get(day));
        assertEquals("L", serverDay(2).get(day));
        assertEquals("P", localDay(1, day));
        assertEquals("1", localDay(1, "status_sync"));
    }

    @Test
    public void allPresentOfflineIsStoredLocallyAndUploadedByTheNextSync() throws Exception {
        open("teacher", "attendance.AttendanceFragment");
        app.click("radio_all_P");
        RecyclerView list = (RecyclerView) app.find("listeRecycler");
        for (int i = 0; i < list.getChildCount(); i++) assertTrue(((RadioButton) list.getChildAt(i).findViewById(R.id.radioP)).isChecked());
        ConnectivityManager cm = (ConnectivityManager) app.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.click("buttonSend");
        assertTrue(app.screen().contains("toast: تم بنجاح"));
        assertEquals("P", localDay(1, day));
        assertEquals("P", localDay(2, day));
        assertEquals("0", localDay(2, "status_sync"));
        assertFalse(serverDay(1) != null && serverDay(1).get(day) != null);

        shadowOf(cm).setActiveNetworkInfo(online);
        app.click("refresh_button");
        app.click("تحديث");
        assertEquals("P", serverDay(1).get(day));
        assertEquals("P", serverDay(2).get(day));
    }
}
