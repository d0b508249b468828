/*
 * Drives the app through AppDriver against its test server to check the home screen. The cards
 * stay shut until the school's status is set, and then until its is_android flag is set. A card
 * tapped before the database is filled syncs without any message. The news slider shows dated
 * school news and opens an article. The bottom bar waits for an active school before its items and
 * logout act. Each test changes a school flag on the server and then syncs, because the app acts
 * on its local copy of the flag.
 */
package com.belnorex.apps.ahlquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belnorex.apps.ahlquran.Students.StudentsFragment;
import com.belnorex.apps.ahlquran.candidate.HomeFragment;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.news.NewsContentFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen's gates, news slider and silent sync, and the bottom bar. Needs the bar joined in
 * MainActivity2.onCreate: navigation.setSpaceOnClickListener(new MainNavigationListener(this));
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Refreshes and confirms, then dismisses every dialog still open, so later clicks reach the
     * home screen and not a leftover dialog; the idle lets the queued work finish.
     */
    void sync() {
        app.click("refresh_button");
        app.click("تحديث");
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        app.idle();
    }

    @Test
    public void cardsAreGatedByStatusThenByTheAppPermission() throws Exception {
        app.signedIn("teacher_id", 1, 2);
        // Stored before start() so the preference is already in place when the activity launches.
        app.app.getSharedPreferences("com.google.android.gms.xml", 0).edit().putBoolean("isFirstRun", false).commit();
        app.start();
        sync();
        app.open("candidate.HomeFragment");
        app.click("students");
        // Before any flag is set on the server, the card shows the expired-system message instead
        // of opening.
        assertTrue(app.screen(), app.screen().contains("انتهت صلاحية استخدام النظام"));

        // Status alone is not enough: the next tap shows that the school lacks the app permission.
        app.server.setSchoolFlag(1, "status", 1);
        sync();
        app.click("students");
        assertTrue(app.screen(), app.screen().contains("مدرستكم لا تملك صلاحية لاستخدام التطبيق"));

        // Only with both status and is_android set does the card open the students screen.
        app.server.setSchoolFlag(1, "is_android", 1);
        sync();
        app.click("students");
        assertTrue(app.screen(), app.fragment() instanceof StudentsFragment);
    }

    @Test
    public void aCardTapWhileTheDatabaseIsEmptyRunsASilentSync() throws Exception {
        app.signedIn("teacher_id", 1, 2);
        // started offline, the start's own sync could not fill the database
        ConnectivityManager cm = (ConnectivityManager) app.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the online NetworkInfo so it can be restored after the offline start.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.start();
        assertFalse(MainActivity2.databaseFilled);
        shadowOf(cm).setActiveNetworkInfo(online);
        app.open("candidate.HomeFragment");
        // The tap runs the sync instead of opening the card. The fragment stays HomeFragment, the
        // database becomes filled, and no update notice appears, which is what makes the sync
        // silent.
        app.click("students");
        assertTrue(app.fragment() instanceof HomeFragment);
        assertTrue(MainActivity2.databaseFilled);
        assertFalse(app.screen(), app.screen().contains("تم تحديث البيانات بفضل الله"));
    }

    @Test
    public void theDatedSliderShowsTheSchoolNewsAndASlideOpensItsArticle() throws Exception {
        app.signedIn("student_id", 1, 3);
        app.start();
        app.open("candidate.HomeFragment");
        String screen = app.screen();
        assertTrue(screen, screen.contains("مسابقة الحفظ"));
        // (?s) lets .* cross line breaks, so the pattern finds a four-digit year followed by a
        // space and م anywhere on the screen.
        assertTrue(screen, screen.matches("(?s).*\\d{4} م.*"));
        QuranDatabase db = QuranDatabase.getInstance(app.app);
        db.open();
        // Both seeded news articles of this school are stored locally after the start.
        assertEquals(2, db.getNews(5).size());
        db.close();
        app.click("مسابقة الحفظ");
        assertTrue(app.fragment() instanceof NewsContentFragment);
        assertTrue(app.screen(), app.screen().contains("التسجيل في المسابقة مفتوح."));
        // Slider images load from the news_slider folder, unlike the drawer list, which uses the
        // news folder.
        assertTrue(app.fragment().getArguments().getString("path").endsWith("/files/news_slider/news2.jpg"));
    }

    @Test
    public void barItemsWaitForAnActiveSchoolAndLogoutReturnsToLogin() {
        app.signedIn("teacher_id", 1, 2);
        app.app.getSharedPreferences("com.google.android.gms.xml", 0).edit().putBoolean("isFirstRun", false).commit();
        app.start();
        // With the school not yet active, the bar item leaves the home screen in place, and logout
        // does not even ask for confirmation.
        app.click("●");
        assertTrue(app.fragment() instanceof HomeFragment);
        app.click("خروج");
        assertFalse(app.screen(), app.screen().contains("هل أنت متأكد من تسجيل الخروج"));

        app.server.setSchoolFlag(1, "status", 1);
        // Once the active status is synced, the bar items act: the platform item fires a VIEW
        // intent with an http link.
        sync();
        app.click("المنصة");
        String screen = app.screen();
        assertTrue(screen, screen.contains("intent: android.intent.action.VIEW http"));
        app.click("خروج");
        assertTrue(app.screen(), app.screen().contains("هل أنت متأكد من تسجيل الخروج"));
        app.click("نعم");
        assertTrue(app.activity instanceof LoginActivity);
        // Confirming logout opens LoginActivity and resets the stored teacher_id to 0.
        assertEquals(0, app.app.getSharedPreferences("com.google.android.gms.xml", 0).getInt("teacher_id", 0));
    }
}
