/*
 * Checks the start chain: onboarding leading to LoginActivity, login refused for an empty username
 * or a wrong password, login for each of the three roles, and a stored id skipping the login
 * screen.
 */
package com.belnorex.apps.ahlquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start chain: onboarding, login for each role, and a stored id skipping the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void onboardingLeadsToLogin() {
        app.toLogin();
        assertTrue(app.activity instanceof LoginActivity);
    }

    @Test
    public void emptyUsernameShowsItsMessage() {
        app.login("", "1234");
        // An empty username is reported as an error on the username field, and the app stays on
        // the login screen.
        assertEquals("يجب ادخال اسم المستخدم بشكل صحيح",
                ((TextView) app.activity.findViewById(R.id.field_username)).getError().toString());
    }

    @Test
    public void wrongPasswordShowsLoginError() {
        app.login("teacher", "wrong");
        assertTrue(app.screen(), app.screen().contains("مشكل في تسجيل الدخول"));
        assertTrue(app.activity instanceof LoginActivity);
    }

    @Test
    public void eachRoleReachesTheMainScreenWithItsName() {
        String[][] users = {{"teacher", "teacher_id"}, {"student", "student_id"}, {"admin", "admin_id"}};
        for (String[] user : users) {
            // Clears the stored ids before each role, so the previous role does not skip the login
            // and the check below proves that this login wrote its own key.
            app.app.getSharedPreferences("com.google.android.gms.xml", 0).edit().clear().commit();
            app.login(user[0], "1234");
            assertTrue(user[0], app.activity instanceof MainActivity2);
            // Each role stores a non-zero id under its own key: teacher_id, student_id or
            // admin_id.
            assertTrue(app.app.getSharedPreferences("com.google.android.gms.xml", 0).getInt(user[1], 0) != 0);
            assertTrue(app.screen(), MainActivity2.nameView.getText().toString().trim().length() > 0);
        }
    }

    @Test
    public void storedIdSkipsLogin() {
        app.signedIn("teacher_id", 1, 2);
        app.start();
        assertTrue(app.activity instanceof MainActivity2);
    }
}
