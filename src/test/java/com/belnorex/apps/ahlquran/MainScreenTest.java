/*
 * Covers MainActivity2's sync at start-up and on refresh, the sync per role, the update and expiry
 * dialogs, logout and the drawer news, and also AutoResizeTextView on its own. Most tests first
 * write the shared preferences and the local QuranDatabase, then call app.start(), then read back
 * the server's tables, the local database and the preferences. The preferences isDatabaseFill,
 * school_status and next_time are set before the start to steer whether that start syncs. The app
 * field is replaced when a test needs another seed, so the After method stops whichever driver is
 * current.
 */
package com.belnorex.apps.ahlquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.belnorex.apps.ahlquran.Utils.AutoResizeTextView;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.data.model.response.Article;
import com.belnorex.apps.ahlquran.model.AttendanceRecord;
import com.belnorex.apps.ahlquran.model.MemorizationRecord;
import com.belnorex.apps.ahlquran.news.NewsContentFragment;
import com.belnorex.apps.ahlquran.news.NewsListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** MainActivity2's sync, renew, update prompt and logout, and the news reached from its drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Not final, because withSettings and one test swap in a driver built on a changed seed.
     */
    AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    /**
     * The same preferences file that AppDriver.signedIn writes the ids into.
     */
    SharedPreferences prefs() {
        return app.app.getSharedPreferences("com.google.android.gms.xml", 0);
    }

    QuranDatabase db() {
        // Each call opens the shared instance; each caller closes it once its reads or inserts are
        // done.
        QuranDatabase db = QuranDatabase.getInstance(app.app);
        db.open();
        return db;
    }

    void sync() {
        // Asserts that the confirmation dialog appears before confirming it; app.click idles, so
        // the sync's network calls and replies have run when sync() returns.
        app.click("refresh_button");
        assertTrue(app.screen(), app.screen().contains("هل أنت متأكد من رغبتك في تحديث البيانات ؟"));
        app.click("تحديث");
    }

    /** A seed whose app settings carry this version code and forceUpgrade. */
    AppDriver withSettings(int versionCode, int force) throws Exception {
        // The old driver is stopped first so its server is freed. The replaced text must match the
        // seed exactly, or String.replace leaves the seed at version 17. For example,
        // withSettings(18, 1) writes version_code 18 and forceUpgrade 1.
        app.stop();
        return app = new AppDriver(AppDriver.seedWith("\"version_code\": 17, \"forceUpgrade\": 0", "\"version_code\": " + versionCode + ", \"forceUpgrade\": " + force));
    }

    /** A mark saved while offline, waiting for the next sync. */
    static MemorizationRecord offlineMark() {
        MemorizationRecord mark = new MemorizationRecord();
        mark.setSchoolId(1);
        mark.setStudentId(1);
        mark.setCourseId(1);
        mark.setType("حفظ");
        mark.setFromSura("سورة الفاتحة");
        mark.setToSura("سورة الفاتحة");
        mark.setFromAya("1");
        mark.setToAya("7");
        mark.setMark("9.0");
        mark.setYear("2025");
        mark.setMonth("03");
        mark.setDay(7);
        // A sync status of 0 is what getUnsyncedMarks reports, and what the sync uploads.
        mark.setStatusSync(0);
        return mark;
    }

    @Test
    public void theStartFillsAnEmptyDatabaseAndSyncsAgainOnceItsDayIsOver() {
        // An active school status on the server lets the first start fill the empty database.
        app.server.setSchoolFlag(1, "status", 1);
        app.signedIn("teacher_id", 1, 2);
        app.start();
        // the first fill is silent and offers the guide
        assertTrue(app.screen(), app.screen().contains("هل تريد جولة تعريفية بالتطبيق ؟"));
        QuranDatabase db = db();
        assertEquals(2, db.getStudentsOfCourse(1).size());
        db.insertMark(offlineMark(), true);
        db.close();
        // The server's mark count before any sync, so each later start can be measured against it.
        int marks = app.server.table("marks").size();
        // within its day the next start syncs nothing: the offline mark stays local
        app.start();
        assertEquals(marks, app.server.table("marks").size());
        // once the day is over the sync uploads it first and tells that the data is updated
        prefs().edit().putLong("next_time", System.currentTimeMillis() - 1).commit();
        app.start();
        assertEquals(marks + 1, app.server.table("marks").size());
        assertTrue(app.screen(), app.screen().contains("تم تحديث البيانات بفضل الله"));
    }

    @Test
    public void refreshSyncsTheTablesUploadsUnsyncedRowsAndOffersTheGuide() throws Exception {
        // student 1 was absent on the 31st of January
        app.stop();
        // Inserts day_31 "A" after day_11 in the seed's attendance row; the local query on
        // attendance id 1 reads it back after the sync.
        app = new AppDriver(AppDriver.seedWith("\"day_5\": \"L\", \"day_11\": \"P\",", "\"day_5\": \"L\", \"day_11\": \"P\", \"day_31\": \"A\","));
        app.signedIn("teacher_id", 1, 2);
        // synced today by an active school: the start itself syncs nothing
        prefs().edit().putBoolean("isDatabaseFill", true).putInt("school_status", 1).putLong("next_time", Long.MAX_VALUE).commit();
        QuranDatabase db = db();
        AttendanceRecord absent = new AttendanceRecord();
        absent.setSchoolId(1);
        absent.setStudentId(2);
        absent.setCourseId(1);
        absent.setYear("2025");
        absent.setMonth("03");
        // The day is stored as text; on the server it selects the column, which is checked below
        // as day_7.
        absent.setDay("7");
        absent.setDayStatus("A");
        absent.setStatus(1);
        absent.setStatusSync(0);
        db.saveAttendance(absent);
        db.insertMark(offlineMark(), true);
        db.close();
        int marksBefore = app.server.table("marks").size();
        app.start();
        // Taken before the sync, so it is a lower bound on the sync time that sets next_time.
        long now = System.currentTimeMillis();
        sync();

        // uploaded once each, and marked as synced locally
        assertTrue(app.server.table("attendance").stream().anyMatch(r -> "A".equals(r.get("day_7"))
                && "03".equals(r.get("month")) && String.valueOf(r.get("student_id")).equals("2")));
        assertEquals(marksBefore + 1, app.server.table("marks").size());
        db = db();
        assertEquals(0, db.getUnsyncedAttendances().size());
        assertEquals(0, db.getUnsyncedMarks().size());
        // the teacher's course, its students, grades, settings, school and messages are local now
        assertEquals("حلقة أبي بكر", db.getTeacherCourses(1).get(0).getName());
        assertEquals(2, db.getStudentsOfCourse(1).size());
        assertEquals(4, db.getGrades().size());
        assertEquals(17, db.getSettings().getVersionCode());
        assertEquals("مدرسة النور القرآنية", db.getSchool(1).getSchoolName());
        assertEquals(1, db.getMessages("inbox").size());
        db.close();
        assertEquals("A", ProfilesTest.local(app, "SELECT day_31 FROM aq_student_attendances WHERE id=1"));
        assertTrue(prefs().getBoolean("isDatabaseFill", false));
        long next = prefs().getLong("next_time", 0);
        // next_time must be one day (86 400 000 ms) after the sync, within a minute. With now = 1
        // 000 that is from 86 401 000 up to, but not including, 86 461 000.
        assertTrue(next >= now + 86400000L && next < now + 86400000L + 60000L);
        String screen = app.screen();
        assertTrue(screen, screen.contains("هل تريد جولة تعريفية بالتطبيق ؟"));
        assertTrue(screen, screen.contains("تمت المزامنة بنجاح"));
    }

    @Test
    public void studentAndAdminSyncsTakeTheirOwnRecords() {
        // Each row is the preference key, the id and the user id. Clearing the preferences between
        // rows keeps the previous role's id from remaining. Both roles share one driver and its
        // server.
        String[][] roles = {{"student_id", "1", "3"}, {"admin_id", "1", "1"}};
        for (String[] role : roles) {
            prefs().edit().clear().commit();
            app.signedIn(role[0], Integer.parseInt(role[1]), Integer.parseInt(role[2]));
            app.start();
            sync();
            assertTrue(app.screen(), app.screen().contains("تم تحديث البيانات بفضل الله"));
            QuranDatabase db = db();
            // a student keeps his own record only, an admin gets the whole school
            boolean own = db.exists("aq_students", 1), other = db.exists("aq_students", 3);
            db.close();
            assertTrue(role[0], own);
            // Student 3 belongs to another record, so it must be local only after the admin's
            // sync.
            assertEquals(role[0], role[0].equals("admin_id"), other);
        }
    }

    @Test
    public void updatePromptOnlyAboveVersion17AndForcedOneCannotBeClosed() throws Exception {
        // Each case is a version code and a force flag. Version 17 matches the app and must show
        // no prompt, 18 with 0 gives a prompt that can be closed, and 18 with 1 gives one that
        // cannot.
        int[][] cases = {{17, 0}, {18, 0}, {18, 1}};
        for (int[] c : cases) {
            withSettings(c[0], c[1]);
            app.signedIn("teacher_id", 1, 2);
            prefs().edit().putBoolean("isFirstRun", false).commit();
            app.start();
            sync();
            String screen = app.screen();
            // screen() prints the activity line, then its texts, then the dialogs topmost first,
            // so the third line holds the topmost dialog's texts.
            String top = screen.split("\n")[2];
            assertEquals(screen, c[0] > 17, top.contains("يتوفر إصدار جديد من التطبيق، يرجى التحديث"));
            if (c[0] > 17) {
                // a forced prompt has no close button
                assertEquals(screen, c[1] == 0, top.contains("إغلاق"));
                app.click("تحديث");
                screen = app.screen();
                // The market link leaves the app, so follow() records it and screen() prints it as
                // an intent line.
                assertTrue(screen, screen.contains("market://details?id="));
            }
        }
    }

    @Test
    public void expiredSchoolGetsTheCloseDialogUntilItsStatusIsRenewed() {
        app.signedIn("teacher_id", 1, 2);
        // With the database already filled and status 0, the start shows the expiry dialog without
        // a first fill.
        prefs().edit().putBoolean("isDatabaseFill", true).putInt("school_status", 0).commit();
        app.start();
        assertTrue(app.screen(), app.screen().contains("انتهت صلاحية استخدام النظام"));
        app.click("تجديد");
        // still 0 on the server: the close dialog is back, and its exit closes the app
        assertTrue(app.screen(), app.screen().contains("انتهت صلاحية استخدام النظام"));
        app.click("خروج");
        // The exit button finishes MainActivity2.
        assertTrue(app.activity.isFinishing());

        // Once the server reports status 1, a new start's renew closes the dialog and stores the
        // new status locally.
        app.server.setSchoolFlag(1, "status", 1);
        app.start();
        app.click("تجديد");
        assertFalse(app.screen(), app.screen().contains("انتهت صلاحية استخدام النظام"));
        assertEquals(1, prefs().getInt("school_status", 0));
        assertFalse(app.activity.isFinishing());
    }

    @Test
    public void logoutClearsTheStoredIdsAndReturnsToLogin() {
        app.signedIn("teacher_id", 1, 2);
        app.start();
        ((MainActivity2) app.activity).showLogoutDialog(app.activity, "تنبيه", "هل أنت متأكد من تسجيل الخروج الخروج ؟ ", R.drawable.ic_logout);
        app.click("نعم");
        assertTrue(app.screen(), app.activity instanceof LoginActivity);
        assertEquals(0, prefs().getInt("teacher_id", 0));
        assertEquals(0, prefs().getInt("user_id", 0));
        // The static teacher id is cleared along with the stored preferences.
        assertEquals(0, MainActivity2.teacherId);
    }

    @Test
    public void withoutANetworkSyncAndLogoutOnlyShowTheirNotice() {
        app.signedIn("teacher_id", 1, 2);
        // Going offline before the start means the first fill never runs, so isDatabaseFill stays
        // false.
        app.offline();
        app.start();
        assertTrue(app.screen(), app.screen().contains("لمزامنة البيانات يجب ان تكون متصلا بشبكة الالنترنت"));
        assertFalse(prefs().getBoolean("isDatabaseFill", false));
        ((MainActivity2) app.activity).showLogoutDialog(app.activity, "تنبيه", "هل أنت متأكد من تسجيل الخروج الخروج ؟ ", R.drawable.ic_logout);
        app.click("نعم");
        assertTrue(app.screen(), app.screen().contains("يجب ان تكون متصلا بالانترنت لتسجيل الخروج"));
        assertTrue(app.activity instanceof MainActivity2);
        assertEquals(1, prefs().getInt("teacher_id", 0));
    }

    @Test
    public void drawerNewsListOpensAnArticleWithItsImage() {
        app.signedIn("student_id", 1, 3);
        QuranDatabase db = db();
        // The local news table is emptied so the list shows exactly these two articles.
        db.deleteAll("news");
        db.insertNews(new Article(1, "انطلاق الموسم الجديد", "<p>تنطلق الحلقات يوم السبت.</p>", "news1.jpg", 12, "2024-09-05"));
        db.insertNews(new Article(2, "مسابقة الحفظ", "<p>التسجيل في المسابقة مفتوح.</p>", "news2.jpg", 5, "2025-01-10"));
        db.close();
        app.start();
        // the menu button slides the drawer open, which needs frames drawn: open it at once here
        ((MainActivity2) app.activity).drawerLayout.openDrawer(GravityCompat.START, false);
        app.idle();
        app.click("drawer_news");
        assertTrue(app.fragment() instanceof NewsListFragment);
        String screen = app.screen();
        // The article with the later date is listed before the earlier one.
        assertTrue(screen, screen.indexOf("مسابقة الحفظ") < screen.indexOf("انطلاق الموسم الجديد"));
        app.click("انطلاق الموسم الجديد");
        assertTrue(app.fragment() instanceof NewsContentFragment);
        assertTrue(app.screen(), app.screen().contains("تنطلق الحلقات يوم السبت."));
        assertEquals("الأخبار والإعلانات", MainActivity2.titleView.getText().toString());
        // The image path passed to the article screen is the news host from the driver's setting
        // followed by the file name.
        assertTrue(app.fragment().getArguments().getString("path").endsWith("/files/news/news1.jpg"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void autoResizeTextShrinksALongLineToItsWidthOnly() {
        // Native graphics mode gives real text measurements, which the width checks below depend
        // on.
        AutoResizeTextView view = new AutoResizeTextView(RuntimeEnvironment.getApplication());
        view.setMaxLines(1);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        view.setText("الأحد 01 جانفي 2025 م");
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 2000, 100);
        // At 2000 px wide the line fits, so the size stays at 40 px within half a pixel. At 150 px
        // it must shrink until its measured width is at most 150.
        assertEquals(40f, view.getTextSize(), 0.5f);
        view.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 150, 100);
        assertTrue(view.getTextSize() < 40f);
        assertTrue(view.getPaint().measureText(view.getText().toString()) <= 150);
    }
}
