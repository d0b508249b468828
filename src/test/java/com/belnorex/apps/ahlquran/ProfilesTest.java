/*
 * Drives the app through login, the drawer header and each role's profile screen, then checks
 * every saved change in up to three places: the stub server's tables through row, the app's own
 * SQLite file through local, and the shared preferences held on MainActivity2. Each scenario
 * follows the same order: profile opens the screen, btn_edit unlocks the fields before anything is
 * typed, and save sends and confirms. A fresh AppDriver serves each test, and the @After hook
 * stops it and deletes the uploaded profile images so later runs start from the seed alone.
 */
package com.belnorex.apps.ahlquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.fragments.AdminInfoFragment;
import com.belnorex.apps.ahlquran.teacher.TeacherInfoFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Profiles (teacher, student, admin) reached from the drawer header: shown, edited, saved, photo. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * driver and nothing carries over between tests.
     */
    final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
        // Only files whose names start with teachers_, students_ or employees_ are deleted;
        // listFiles returns null when the folder does not exist, and the loop's null check covers
        // that case.
        File[] uploaded = new File("stubs/server/files/uploads").listFiles(f -> f.getName().matches("(teachers|students|employees)_.*"));
        for (int i = 0; uploaded != null && i < uploaded.length; i++) uploaded[i].delete();
    }

    /** Logs in through the app, then opens the profile from the drawer header. */
    private void profile(String user) {
        // Each of the three roles logs in with "1234" here, which is why the password checks below
        // compare against md5Hash("1234").
        app.login(user, "1234");
        app.click("menu_button");
        app.click("drawer_header");
    }

    private void assertOnScreen(String text) {
        String screen = app.screen();
        // The whole screen text is passed as the failure message, so a failing check shows what
        // was actually displayed.
        assertTrue(screen, screen.contains(text));
    }

    private void save() {
        // Validation runs on btn_send alone; the password test clicks only btn_send to see the
        // refusal toasts, and the second click on the confirm label is what completes an accepted
        // save.
        app.click("btn_send");
        app.click("تأكيد");
    }

    static Map<String, Object> row(AppDriver app, String table, long id) {
        // Ids are compared through Number.longValue because the stub table may hold them as any
        // numeric type, for example a Double read from JSON; a missing id returns null, so a
        // caller's get then throws.
        for (Map<String, Object> r : app.server.table(table)) if (((Number) r.get("id")).longValue() == id) return r;
        return null;
    }

    static String local(AppDriver app, String sql) {
        // Opens the app's mydb.db read-only and returns the first column of the first result row
        // as a string, or null when no row matches; it is static so StudentsAttendanceTest reuses
        // it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.app.getDatabasePath("mydb.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            // The database is closed in finally, so it is released even when the query throws.
            db.close();
        }
    }

    @Test
    public void teacherProfileShowsStoredDataAndSavesAChange() {
        profile("teacher");
        assertTrue(app.fragment() instanceof TeacherInfoFragment);
        String screen = app.screen();
        assertTrue(screen, screen.contains("أحمد") && screen.contains("0550000003") && screen.contains("حفظ وتجويد"));
        app.click("btn_edit");
        app.type("field_mobile", "0661111111");
        app.click("field_dob");
        // The picker is found by its fragment tag once field_dob has opened it;
        // onDayOfMonthSelected takes a zero-based month, so month 4 is stored below as "05", with
        // the day first and unpadded.
        DatePickerDialog dob = (DatePickerDialog) ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        dob.onDayOfMonthSelected(1990, 4, 7);
        app.click("mdtp_ok");
        save();
        assertOnScreen("تم تحديث البيانات بفضل الله");
        assertEquals("0661111111", row(app, "teachers", 1).get("mobile"));
        assertEquals("7 - 05 - 1990", row(app, "teachers", 1).get("birthdate"));
        // The local aq_teachers table must carry the same mobile number, so the save updates the
        // local copy as well as the server.
        assertEquals("0661111111", local(app, "SELECT mobile FROM aq_teachers WHERE id=1"));
        // no new password: the stored one stays
        assertEquals(NetworkUtils.md5Hash("1234"), MainActivity2.prefs.getString("current_pass", ""));
        // Row 2 of users is the teacher's account; its hash staying at md5("1234") shows that an
        // empty new password leaves the server password alone.
        assertEquals(NetworkUtils.md5Hash("1234"), row(app, "users", 2).get("password_md5"));
    }

    @Test
    public void studentProfileShowsParentSavesAndCalls() {
        profile("student");
        String screen = app.screen();
        assertTrue(screen, screen.contains("يوسف") && screen.contains("محمد") && screen.contains("0550000005") && screen.contains("متوسطة النور"));
        app.click("btn_edit");
        app.type("field_parent_mobile", "0772222222");
        save();
        // The server column is parentMobile in students, and the local aq_students row is checked
        // for the same value.
        assertEquals("0772222222", row(app, "students", 1).get("parentMobile"));
        assertEquals("0772222222", local(app, "SELECT parentMobile FROM aq_students WHERE id=1"));
        app.back();
        // the first tap asks for the call permission; once allowed, the call follows
        app.click("btn_call_parent");
        // externalIntents records each outgoing intent as its action followed by its data URI, so
        // a call shows up as the CALL action plus a tel: URI.
        assertTrue(app.externalIntents.toString(), app.externalIntents.contains("android.intent.action.CALL tel:0550000005"));
        app.click("btn_call");
        // After the second button both numbers must be present, so the first call's entry is kept
        // when the second is added.
        assertTrue(app.externalIntents.toString(), app.externalIntents.contains("android.intent.action.CALL tel:0550000005")
                && app.externalIntents.contains("android.intent.action.CALL tel:0550000004"));
    }

    @Test
    public void studentsOwnProfileComesBackAfterARotation() {
        profile("student");
        // recreate destroys and rebuilds the activity, which leaves the driver pointing at the old
        // instance.
        app.activity.recreate();
        app.idle();
        // The resumed MainActivity2 is taken from the lifecycle registry and swapped into the
        // driver before the screen is read; get throws if no such activity is resumed.
        app.activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a instanceof MainActivity2).findFirst().get();
        assertTrue(app.screen(), app.screen().contains("يوسف") && app.screen().contains("0550000005"));
    }

    @Test
    public void adminProfileShowsStoredDataAndSavesAChange() {
        profile("admin");
        assertTrue(app.fragment() instanceof AdminInfoFragment);
        String screen = app.screen();
        assertTrue(screen, screen.contains("عبد الله المدير") && screen.contains("0550000002") && screen.contains("حي السلام"));
        app.click("btn_edit");
        app.type("field_mobile", "0553333333");
        save();
        assertOnScreen("تم تحديث البيانات بفضل الله");
        // The admin's number is saved in the phone column of employees and mirrored in the
        // admin_phone preference.
        assertEquals("0553333333", row(app, "employees", 1).get("phone"));
        assertEquals("0553333333", MainActivity2.prefs.getString("admin_phone", ""));
    }

    @Test
    public void passwordRulesAndOfflineRefuseTheSave() {
        profile("teacher");
        app.click("btn_edit");
        // Five characters is below the six-character minimum, so btn_send only shows the length
        // toast.
        app.type("new_password", "abc12");
        app.click("btn_send");
        assertOnScreen("toast: كلمة المرور يجب ان تتكون من 6 حروف أو أرقام على الاقل");
        app.type("new_password", "abc123");
        // Six characters now passes the length rule, but the wrong old password is refused next.
        app.type("old_password", "wrong");
        app.click("btn_send");
        assertOnScreen("toast: يجب ادخال كلمة المرور السابقة بشكل صحيح");
        // Neither refusal reached the server, so the stored hash is still md5("1234").
        assertEquals(NetworkUtils.md5Hash("1234"), row(app, "users", 2).get("password_md5"));
        app.type("old_password", "1234");
        save();
        // Once the old password is correct, the new hash is stored both on the server and in
        // current_pass.
        assertEquals(NetworkUtils.md5Hash("abc123"), row(app, "users", 2).get("password_md5"));
        assertEquals(NetworkUtils.md5Hash("abc123"), MainActivity2.prefs.getString("current_pass", ""));

        app.back();
        // With the network off, btn_send gives the online-only message and the server mobile stays
        // at its seed value.
        app.offline();
        app.type("field_mobile", "0669999999");
        app.click("btn_send");
        assertOnScreen("يجب ان تكون متصلا بالانترنت");
        assertEquals("0550000003", row(app, "teachers", 1).get("mobile"));
    }

    @Test
    public void pickedPhotoIsCroppedUploadedAndShown() throws Exception {
        profile("teacher");
        // Writes a solid 24 by 24 PNG into the cache folder so the picker result points at a real
        // file that can be decoded.
        File png = new File(app.app.getCacheDir(), "face.png");
        Bitmap face = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xff2e7d32);
        try (FileOutputStream out = new FileOutputStream(png)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView photo = (ImageView) app.find("profile_img");
        // The old drawable is kept so that its replacement can be detected by identity.
        Drawable before = photo.getDrawable();
        app.click("edit_picture");
        Intent pick = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's intent is answered with RESULT_OK and a file URI, as a content picker would
        // return.
        shadowOf(app.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Glide decodes the cropped file off the main thread
        for (int i = 0; i < 50 && photo.getDrawable() == before; i++) {
            Thread.sleep(100);
            app.idle();
        }
        assertNotSame(before, photo.getDrawable());
        // The drawer avatar is captured before saving, to prove the save replaces it.
        Drawable avatar = MainActivity2.avatarView.getDrawable();
        save();
        Object image = row(app, "teachers", 1).get("image");
        // The image column must name a file that exists in the stub's uploads folder; the @After
        // hook deletes that file.
        assertTrue(String.valueOf(image), !"".equals(image) && new File("stubs/server/files/uploads/" + image).isFile());
        assertEquals(image, MainActivity2.prefs.getString("teacher_image", ""));
        assertEquals(image, local(app, "SELECT image FROM aq_teachers WHERE id=1"));
        assertNotSame(avatar, MainActivity2.avatarView.getDrawable());
    }
}
