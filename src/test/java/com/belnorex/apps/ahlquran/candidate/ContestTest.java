/*
 * Drives the app under Robolectric through AppDriver to check the contest flows end to end against
 * the stub server's tables. Each test builds a fresh driver through mainScreen, optionally from a
 * seed file. The driver is signed in at school as admin with a chosen contest user id and started.
 * The test then clicks views by id name or visible text and asserts on app.screen(), the current
 * fragment, MainActivity2's static views and the server tables. Uploads land in a temporary
 * directory named by the "files" system property, set once before all tests and cleared after
 * them.
 */
package com.belnorex.apps.ahlquran.candidate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import androidx.core.view.GravityCompat;

import com.belnorex.apps.ahlquran.AppDriver;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.pages.PageContentFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** The contest's candidate side: sign-in, stages, submission, results, sign-up and the biography pages. */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {
    /**
     * Shared by every test: uploads are read back from its uploads folder, and picked clips and
     * edited seeds are written into it.
     */
    static File files;
    AppDriver app;

    /**
     * Runs once before any test, so every AppDriver created later already sees the property.
     */
    @BeforeClass
    public static void uploadsOutsideTheTree() throws Exception {
        files = Files.createTempDirectory("files").toFile();
        System.setProperty("files", files.getPath());
    }

    @AfterClass
    public static void restore() {
        // Clearing it keeps the temporary path from leaking into other test classes run in the
        // same JVM.
        System.clearProperty("files");
    }

    @After
    public void stop() {
        // Every test must have assigned app through mainScreen or contestLogin, otherwise this
        // teardown throws a NullPointerException.
        app.stop();
    }

    /** Signed in at school (admin, so the sync finishes with no contest user), on the main screen. */
    private void mainScreen(int contestUser, String seed) throws Exception {
        // A null seed uses the driver's default data; otherwise the given JSON file seeds the
        // server, as the closed-level and sign-up tests need.
        app = seed == null ? new AppDriver() : new AppDriver(new File(seed));
        // The last argument is the contest user id; 0 leaves no contest user signed in, which the
        // login and sign-up tests start from.
        app.signedIn("admin_id", 1, contestUser);
        app.start();
    }

    /** The menu button's slide needs frames Robolectric does not draw: the drawer opens at once. */
    private void openDrawer() {
        ((MainActivity2) app.activity).drawerLayout.openDrawer(GravityCompat.START, false);
        app.idle();
    }

    /**
     * Starts with no contest user, opens the contest entry from the drawer and checks that the
     * login form is shown before typing. Callers assert on whatever screen the submitted
     * credentials lead to.
     */
    private void contestLogin(String email, String password) throws Exception {
        mainScreen(0, null);
        openDrawer();
        app.click("مسابقة القرآن");
        assertTrue(app.screen(), app.fragment() instanceof LoginFragment);
        app.type("field_email", email);
        app.type("field_password", password);
        app.click("buttonSend");
    }

    @Test
    public void candidateSignInReachesTheStagesWithNameAndPoints() throws Exception {
        contestLogin("candidate@mail.example", "123456");
        assertTrue(app.screen(), app.fragment() instanceof CandidateFragment2);
        assertEquals("خالد المتسابق", MainActivity2.nameView.getText().toString());
        assertEquals("متسابق", MainActivity2.accountTypeView.getText().toString());
        assertEquals("3", MainActivity2.pointsView.getText().toString());
        String screen = app.screen();
        assertTrue(screen, screen.contains("نتيجة المرحلة 1") && screen.contains("المرحلة الثانية"));
        // Besides the static MainActivity2 fields, the candidate's id is persisted as user_id in
        // this shared preferences file.
        assertEquals(1, app.app.getSharedPreferences("com.google.android.gms.xml", 0).getInt("user_id", 0));
        // Once signed in, the contest button leads on to the quiz levels.
        app.click("btn_concour");
        assertTrue(app.screen(), app.fragment() instanceof com.belnorex.apps.ahlquran.quiz.QuizCandidatesFragment);
    }

    @Test
    public void jurySignInReachesTheJuryScreen() throws Exception {
        contestLogin("jury@judges.example", "123456");
        assertTrue(app.screen(), app.fragment() instanceof JuryFragment);
        assertEquals("محكم", MainActivity2.accountTypeView.getText().toString());
        // A jury account is stored under jury_id rather than user_id.
        assertEquals(1, app.app.getSharedPreferences("com.google.android.gms.xml", 0).getInt("jury_id", 0));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        contestLogin("candidate@mail.example", "654321");
        String screen = app.screen();
        assertTrue(screen, screen.contains("مشكل في تسجيل الدخول"));
        assertTrue(app.fragment() instanceof LoginFragment);
        // A refused sign-in leaves the static user id at 0.
        assertEquals(0, MainActivity2.userId);
    }

    @Test
    public void submissionUploadsTheVideoAndRegistersIt() throws Exception {
        // Contest user 1 is already signed in, so the candidate screen opens directly with no
        // login form.
        mainScreen(1, null);
        app.open("candidate.CandidateFragment2");
        app.click("btn_level2");
        // The form is kept because fileUri is only known after the record click, and thumbnail is
        // assigned on it directly.
        ParticipateFragment form = (ParticipateFragment) app.fragment();
        app.click("field_mawdi3");
        app.click("من أول سورة يس");
        app.click("field_riwaya");
        app.click("ورش عن نافع (طريق الأزرق)");
        app.click("btn_record");
        app.click("تسجيل");
        // the camera app writes the clip where the fragment asked; the frame grabber gives the thumbnail
        File asked = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "AhlQuran/" + form.fileUri.getLastPathSegment());
        Files.write(asked.toPath(), "clip".getBytes(StandardCharsets.UTF_8));
        // Delivers the recording's result by hand, with request code 200 and no data intent.
        form.onActivityResult(200, Activity.RESULT_OK, null);
        // Assigned after the result callback, so this 8x8 bitmap is the one present when sending.
        form.thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The row count before sending lets the wait loop notice the new registration and lets the
        // assertions find it at index before.
        int before = app.server.table("candidatures").size();
        app.click("btn_send");
        app.click("button2");
        // the compression and the upload run on background threads: wait for the registration (60 s at most)
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && app.server.table("candidatures").size() == before; ) app.idle();
        // One more idle lets the confirmation reach the screen after the row appears.
        app.idle();
        String screen = app.screen();
        assertTrue(screen, screen.contains("تم إرسال المشاركة - نرجو لك حظا موفقا"));
        Map<String, Object> sent = app.server.table("candidatures").get(before);
        assertEquals("من أول سورة يس", sent.get("ma9ta3"));
        assertEquals("ورش عن نافع (طريق الأزرق)", sent.get("riwaya"));
        // Numeric columns come back as Long, hence the long expected values.
        assertEquals(2L, sent.get("level"));
        List<Map<String, Object>> uploads = app.server.table("uploads");
        // Links the registration to the file: its video_link equals the name of the latest upload.
        assertEquals(sent.get("video_link"), uploads.get(uploads.size() - 1).get("name"));
        // The stored bytes equal the four written above, so the clip reached the uploads folder
        // unchanged.
        assertEquals("clip", new String(Files.readAllBytes(new File(files, "uploads/" + sent.get("video_link")).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aPickedVideoIsCopiedIntoTheSubmissionFile() throws Exception {
        mainScreen(1, null);
        app.open("candidate.CandidateFragment2");
        app.click("btn_level2");
        ParticipateFragment form = (ParticipateFragment) app.fragment();
        app.click("btn_select");
        File picked = new File(files, "picked.mp4");
        Files.write(picked.toPath(), "picked clip".getBytes(StandardCharsets.UTF_8));
        // Request code 789 with a data intent whose Uri points at a file in the temporary
        // directory plays the part of the video picker.
        form.onActivityResult(789, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        // The copy's name comes from fileUri, which the picker result set.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "AhlQuran/" + form.fileUri.getLastPathSegment());
        assertEquals("picked clip", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void closedLevelRefusesASubmissionAndAForcedUpdateIsAsked() throws Exception {
        // Loads the default seed and edits its first app_settings row. The result is written as a
        // new seed, so only this test sees the changed settings.
        JsonObject seed = new Gson().fromJson(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject settings = seed.getAsJsonArray("app_settings").get(0).getAsJsonObject();
        // Together these settings make the candidate screen ask for a forced update and refuse
        // level 2, as the assertions below check.
        settings.addProperty("status_current_level", 0);
        settings.addProperty("version_code", 18);
        settings.addProperty("forceUpgrade", 1);
        File closed = new File(files, "closed.json");
        Files.write(closed.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        mainScreen(1, closed.getPath());
        app.open("candidate.CandidateFragment2");
        String screen = app.screen();
        assertTrue(screen, screen.contains("يوجد تحديث ضروري للتطبيق . قم بالتحديث لمواصلة استعمال التطبيق"));
        app.click("تحدبث التطبيق");
        screen = app.screen();
        // The driver reports started intents in the screen text; the update button opens the store
        // page for the app's package.
        assertTrue(screen, screen.contains("intent: android.intent.action.VIEW market://details?id=com.belnorex.apps.ahlquran"));
        app.click("btn_level2");
        screen = app.screen();
        assertTrue(screen, screen.contains("لقد انتهت فترة ارسال المشاركات"));
        // A refused submission stays on the candidate screen.
        assertTrue(app.fragment() instanceof CandidateFragment2);
    }

    @Test
    public void resultsShowTheStoredGrades() throws Exception {
        mainScreen(1, null);
        app.open("candidate.CandidateFragment2");
        app.click("btn_level1");
        String screen = app.screen();
        assertTrue(screen, app.fragment() instanceof ResultFragment);
        assertTrue(screen, screen.contains("سورة الملك 1-10") && screen.contains("حفص"));
        assertTrue(screen, screen.contains("النتيجة النهائية : 76.0"));
        assertTrue(screen, screen.contains("- 0.5") && screen.contains("1.67") && screen.contains("4.5"));
    }

    @Test
    public void signUpStoresTheCandidateAndCreditsTheReferrer() throws Exception {
        mainScreen(0, AppDriver.seedWith("sara@mail.example", "sara@mail.test").getPath());
        // the referrer Splash keeps from an invitation link
        app.app.getSharedPreferences("com.google.android.gms.xml", 0).edit().putInt("reffered_by", 1).commit();
        openDrawer();
        app.click("التسجيل في المسابقة");
        app.type("field_firstname", "عمر");
        app.type("field_lastname", "الجديد");
        app.type("field_phone", "0550000099");
        app.type("field_email", "omar@mail.test");
        app.type("field_password", "123456");
        app.type("field_password_confirme", "123456");
        app.click("field_willaya");
        app.click("2 - الشلف");
        app.click("field_commune");
        app.click("تنس");
        app.click("field_categorie");
        app.click("فئة الكبار");
        app.back();
        app.click("field_mi9dar");
        app.click("20");
        // The first send, with the terms box still unchecked, must be refused.
        app.click("buttonSend");
        String screen = app.screen();
        assertTrue(screen, screen.contains("يجب الموافقة على الشروط و الأحكام"));
        app.click("checkBox");
        // refused with an ijaza for a taken email, then sent without one
        app.click("لدي إجازة");
        app.type("field_email", "sara@mail.test");
        app.click("buttonSend");
        assertTrue(app.screen(), app.screen().contains("البريد الالكتروني موجود من قبل"));
        app.back();
        app.click("ليست لدي إجازة");
        app.type("field_email", "omar@mail.test");
        app.click("buttonSend");
        screen = app.screen();
        assertTrue(screen, screen.contains("تم تسجيل البيانات بفضل الله"));
        List<Map<String, Object>> candidates = app.server.table("candidates");
        Map<String, Object> omar = candidates.get(candidates.size() - 1);
        assertEquals("omar@mail.test", omar.get("email"));
        assertEquals("2 - الشلف", omar.get("willaya"));
        // The chosen category is stored as categorie_id 2.
        assertEquals(2L, omar.get("categorie_id"));
        assertEquals(0L, omar.get("ijaza"));
        // The referrer id put in preferences above reaches the new row, and row 0 is the referrer
        // whose coins the sign-up credited.
        assertEquals(1L, omar.get("referred_by"));
        assertEquals(4L, candidates.get(0).get("coins"));
        app.click("الذهاب للوحة التحكم");
        assertTrue(app.screen(), app.fragment() instanceof CandidateFragment2);
        // Sign-up also signs the new candidate in: the static user id equals the new row's id.
        assertEquals(omar.get("id"), (long) MainActivity2.userId);
    }

    @Test
    public void biographyAndSayingsPagesComeFromTheBundledDatabase() throws Exception {
        mainScreen(0, null);
        openDrawer();
        app.click("الشيخ الإبراهيمي");
        app.click("السيرة الذاتية");
        String screen = app.screen();
        // The biography and sayings pages read the same bundled database but filter it, so each
        // list must lack the other's entry.
        assertTrue(screen, screen.contains("مولده ونشأته") && !screen.contains("في العلم"));
        app.click("مولده ونشأته");
        assertTrue(app.fragment() instanceof PageContentFragment);
        screen = app.screen();
        assertTrue(screen, screen.contains("نشأ في بيت علم، وحفظ القرآن الكريم في صغره على يد والده."));
        openDrawer();
        app.click("الشيخ الإبراهيمي");
        app.click("أقوال وحكم");
        screen = app.screen();
        assertTrue(screen, screen.contains("في العلم") && !screen.contains("مولده ونشأته"));
    }
}
