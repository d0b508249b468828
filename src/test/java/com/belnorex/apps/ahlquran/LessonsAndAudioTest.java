/*
 * Exercises the lesson video list, the help videos reached from the drawer, and the Quran
 * listening screen through an AppDriver that is created fresh for each test, signed in as teacher
 * 1 and started before the test body runs. Each test opens a screen by fragment class name or
 * drawer entry and clicks by visible text or view id name. It then checks the screen text, a
 * view's visibility, or the media item queued on the static QuranFragment.player. The driver's
 * backend server is stopped after each test, so the next test starts against a new one.
 */
package com.belnorex.apps.ahlquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import com.belnorex.apps.ahlquran.catalog.QuranFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;

/** Tajwid lessons and help videos in the YouTube player box, and surah audio by list or by voice. */
@RunWith(RobolectricTestRunner.class)
public class LessonsAndAudioTest {
    /**
     * JUnit builds a new instance per test, so each test gets a driver that has reset
     * RetrofitClient, the database singleton and QuranFragment.player.
     */
    final AppDriver app = new AppDriver();

    @Before
    public void signIn() {
        app.signedIn("teacher_id", 1, 2);
        app.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void choosingALessonCuesItsVideoInTheBoxAndCloseHidesIt() throws Exception {
        app.open("Videos.VideosFragment");
        app.click("أحكام النون الساكنة والتنوين - الإظهار");
        assertTrue(app.screen(), app.find("video_box").isShown());
        assertTrue(app.screen(), app.screen().contains("EEX2VRQZYoc"));
        app.click("close_button");
        // Runs the main looper one more second so that a delayed or animated hide has finished
        // before the visibility is read; the check wants INVISIBLE exactly, so a box set to GONE
        // fails it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(android.view.View.INVISIBLE, app.activity.findViewById(R.id.video_box).getVisibility());
    }

    /** Opens MainActivity2's drawer as a swipe does (no frames are drawn here to run its slide). */
    private void drawer() {
        ((MainActivity2) app.activity).drawerLayout.openDrawer(androidx.core.view.GravityCompat.START, false);
        app.idle();
    }

    @Test
    public void helpVideosComeFromTheServerAndPlayTheSameWayAfterTheLessons() throws Exception {
        app.open("Videos.VideosFragment");
        // The help videos entry lives in MainActivity2's drawer, so the drawer is opened over the
        // lesson list before clicking it.
        drawer();
        app.click("فيديوهات المساعدة");
        app.click("تسجيل الحضور");
        assertTrue(app.screen(), app.screen().contains("help-attendance-02"));
    }

    private QuranFragment openQuran() {
        drawer();
        app.click("الاستماع للقرآن الكريم");
        return (QuranFragment) app.fragment();
    }

    @Test
    public void aChosenSurahAndReciterPlayTheFileFromTheHost() {
        QuranFragment quran = openQuran();
        app.click("field_surah");
        app.click("الفاتحه");
        app.click("field_reciter");
        app.click("العفاسي");
        app.click("btn_play");
        // The expected URL is the mp3quran host that the driver points at its server, then the
        // reciter folder afs, then the surah number padded to three digits: Al-Fatiha is 001.
        assertEquals(app.server.baseUrl() + "files/mp3quran/afs/001.mp3",
                QuranFragment.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(app.find("card_view_player").isShown());
    }

    @Test
    public void noReciterChosenShowsTheWarningAndVoiceNeedsTheNetwork() {
        openQuran();
        app.click("field_surah");
        app.click("الفاتحه");
        app.click("btn_play");
        String screen = app.screen();
        assertTrue(screen, screen.contains("toast: رجاء قم باختيار مقرئ"));
        // A null current media item shows that pressing play without a reciter queued nothing.
        assertEquals(null, QuranFragment.player.getCurrentMediaItem());
        // voice requests need the network
        app.offline();
        app.click("microphone");
        assertTrue(app.screen().contains("لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت"));
        assertEquals(null, shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
    }

    @Test
    public void aVoiceRequestNamingASurahSelectsAndPlaysIt() {
        openQuran();
        app.click("microphone");
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(java.util.List.of("اريد سماع سوره الناس بصوت العفاسي")));
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnResults(results);
        app.idle();
        assertEquals("الناس", ((TextView) app.find("field_surah")).getText().toString());
        assertEquals("العفاسي", ((TextView) app.find("field_reciter")).getText().toString());
        // The surah chosen by voice is number 114, so the file name ends in 114.mp3 under the same
        // reciter folder.
        assertTrue(QuranFragment.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("mp3quran/afs/114.mp3"));
    }
}
