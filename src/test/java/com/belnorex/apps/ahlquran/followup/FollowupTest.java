/*
 * Checks the teacher's follow-up screen: its list, the add form, saving online or offline,
 * deleting a mark, and the form's warnings. Before each test, signIn resets FollowupFragment's
 * static course and date, signs in as teacher 1 with user id 2, syncs and opens the fragment. The
 * server's marks table starts with 2 rows. So counts read 3 after an online save, still 2 after an
 * offline one and 1 after a deletion.
 */
package com.belnorex.apps.ahlquran.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.FragmentActivity;

import com.belnorex.apps.ahlquran.AppDriver;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

/** Jobs 7 and 8: the follow-up list per course and date, recording a mark online or offline, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class FollowupTest {
    AppDriver app;

    @Before
    public void signIn() throws Exception {
        // the list's course and date are statics: start each test with none chosen
        FollowupFragment.courseId = 0;
        FollowupFragment.year = 0;
        // Months are 0-based here (pickDate is given Calendar.JANUARY), so 0 would mean January
        // and 99 is used for none.
        FollowupFragment.month = 99;
        FollowupFragment.day = 0;
        FollowupFragment.yearText = FollowupFragment.monthText = FollowupFragment.dayText = "";
        app = new AppDriver();
        app.signedIn("teacher_id", 1, 2);
        app.start();
        // Syncing before opening the fragment gives the list the seed's students and marks.
        sync();
        app.open("followup.FollowupFragment");
    }

    @After
    public void stop() {
        app.stop();
    }

    private void sync() {
        app.click("refresh_button");
        // The refresh button only asks; this click on the confirmation starts the sync.
        app.click("تحديث");
    }

    private void pickDate(int year, int month, int day) {
        // Found by its tag, the dialog is given the date through onDayOfMonthSelected as if a day
        // were tapped (0-based month), then OK confirms it.
        DatePickerDialog picker = (DatePickerDialog) ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(year, month, day);
        app.click("mdtp_ok");
    }

    /** Fills the form: type, al-Fatiha from aya 1 to aya 7, the top grade. */
    private void fillForm() {
        app.click("select_type");
        app.click("حفظ");
        app.click("select_from_surah");
        app.click("الفاتحة");
        app.click("select_from_aya");
        app.click("1");
        app.click("select_to_aya");
        app.click("4");
        app.click("select_mark");
        app.click("10.0:ممتاز");
    }

    /** Whether the screen shows the text; prints the screen when it does not. */
    private boolean seen(String text) {
        String screen = app.screen();
        // Printing the screen on a miss puts the context of a failing assertion in the test
        // output.
        if (!screen.contains(text)) System.out.println(screen);
        return screen.contains(text);
    }

    private int serverMarks() {
        return app.server.table("marks").size();
    }

    @Test
    public void savedMarkAppearsInTheList() {
        assertTrue(seen("يوسف الطالب"));
        // Before anything is saved the student is listed with no details link.
        assertFalse(seen("التفاصيل"));
        app.click("إضافة متابعة");
        assertTrue(seen("الطالب : يوسف الطالب"));
        fillForm();
        app.click("btn_send");
        // An online save reaches the server at once: 2 seed rows plus this one, which sits at
        // index 2.
        assertEquals(3, serverMarks());
        Map<String, Object> sent = app.server.table("marks").get(2);
        assertEquals("سورة الفاتحة", sent.get("fromSura"));
        assertTrue(app.fragment() instanceof FollowupFragment);
        app.click("التفاصيل");
        String screen = app.screen();
        assertTrue(screen, screen.contains("سورة الفاتحة") && screen.contains("10.0:ممتاز") && screen.contains("حذف"));
    }

    @Test
    public void offlineSaveIsUploadedByTheNextSync() {
        // The current network is kept so it can be restored before the sync further down.
        ConnectivityManager cm = (ConnectivityManager) app.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the save has to stay local.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.click("إضافة متابعة");
        fillForm();
        app.click("btn_send");
        assertTrue(seen("تم بنجاح"));
        // Still 2: the mark was kept on the device only.
        assertEquals(2, serverMarks());
        app.click("التفاصيل");
        assertTrue(seen("سورة الفاتحة"));
        // not yet on the server, so it cannot be deleted
        assertFalse(seen("حذف"));
        shadowOf(cm).setActiveNetworkInfo(online);
        sync();
        // The sync uploads the pending mark as the third row.
        assertEquals(3, serverMarks());
        assertEquals("سورة الفاتحة", app.server.table("marks").get(2).get("fromSura"));
    }

    @Test
    public void twoOfflineMarksAreBothKeptForTheNextSync() {
        // Works on the database directly. Inserting the same unsynced object twice must add two
        // rows, not replace the first. The count is taken first because the database may already
        // hold unsynced rows.
        com.belnorex.apps.ahlquran.data.QuranDatabase db = com.belnorex.apps.ahlquran.data.QuranDatabase.getInstance(app.app);
        db.open();
        int before = db.getUnsyncedMarks().size();
        com.belnorex.apps.ahlquran.model.MemorizationRecord mark = new com.belnorex.apps.ahlquran.model.MemorizationRecord();
        mark.setStatusSync(0);
        db.insertMark(mark, true);
        db.insertMark(mark, true);
        assertEquals(before + 2, db.getUnsyncedMarks().size());
        db.close();
    }

    @Test
    public void deletingAMarkRemovesItOnTheServerAndInTheList() {
        app.click("btn_date");
        // 4 January 2025 is the date of a seed mark, the one listed with Surat al-Mulk.
        pickDate(2025, Calendar.JANUARY, 4);
        app.click("التفاصيل");
        assertTrue(seen("سورة الملك"));
        app.click("حذف");
        app.click("تأكيد الحذف");
        assertTrue(seen("تم حذف المتابعة بنجاح"));
        // One of the seed's 2 rows remains.
        assertEquals(1, serverMarks());
        // With the date's only mark gone, no details link is left.
        assertFalse(seen("التفاصيل"));
    }

    @Test
    public void missingChoicesShowTheirWarnings() {
        app.click("إضافة متابعة");
        // Choosing an aya before a sura gives the first warning.
        app.click("select_from_aya");
        assertTrue(seen("قم باختيار السورة أولا"));
        app.click("btn_send");
        assertTrue(seen("قم باختيار النوع"));
        app.click("select_type");
        app.click("مراجعة");
        app.click("btn_send");
        assertTrue(seen("قم باختيار السورة من"));
        // memorisation continues where the student's last one ended, so only the grade is missing
        app.click("select_type");
        app.click("حفظ");
        assertTrue(seen("سورة الملك"));
        app.click("btn_send");
        assertTrue(seen("قم باختيار العلامة"));
        // None of the refused sends reached the server.
        assertEquals(2, serverMarks());
    }
}
