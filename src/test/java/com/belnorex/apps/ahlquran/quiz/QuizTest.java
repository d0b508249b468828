/*
 * Runs the quiz flow as candidate 1: answering a level's questions, the score and coins, locked
 * levels, the ranking, friends and the invitation link. Every test first calls levels(), which
 * signs in, starts the app, dismisses the first prompt, opens the drawer at once and opens the
 * contest. That leaves QuizCandidatesFragment on screen. level(n) clicks the nth list row, and
 * question() casts the current fragment to read the question shown.
 */
package com.belnorex.apps.ahlquran.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.apps.ahlquran.AppDriver;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.invite.GiftFragment;
import com.belnorex.apps.ahlquran.rank.RankFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** The quiz levels, questions and score, the ranking, the friends list and the invitation link. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver, which stop()
     * tears down.
     */
    final AppDriver app = new AppDriver();

    @After
    public void stop() {
        app.stop();
    }

    /** Candidate 1 (signed in at school as admin) opens the contest from the drawer: a sync, then the levels. */
    private void levels() {
        app.signedIn("admin_id", 1, 1);
        app.start();
        // Dismisses the prompt shown after start so the drawer can be reached.
        app.click("لاحقا");
        // the menu button's slide needs frames Robolectric does not draw: the drawer opens at once
        ((MainActivity2) app.activity).drawerLayout.openDrawer(GravityCompat.START, false);
        app.idle();
        app.click("مسابقة القرآن");
        assertTrue(app.screen(), app.fragment() instanceof QuizCandidatesFragment);
    }

    /** A level by its number (a numeric text reads as a view id in AppDriver.click). */
    private void level(int number) {
        RecyclerView list = app.activity.findViewById(R.id.listeRecycler);
        // Rows appear in level order, so level n is child n - 1; this only finds rows that are
        // laid out.
        list.getChildAt(number - 1).performClick();
        app.idle();
    }

    private QuizFragment question() {
        return (QuizFragment) app.fragment();
    }

    @Test
    public void allRightAnswersGiveTheFullScore() {
        levels();
        level(2);
        for (int i = 0; i < 10; i++) {
            // The resource entry name of the fragment's correct button is clicked, so every answer
            // given is right.
            app.click(app.activity.getResources().getResourceEntryName(question().getCorrectButton().getId()));
            app.click("btnConfirme");
            String screen = app.screen();
            assertTrue(screen, screen.contains("إجابة صحيحة"));
            app.click("السؤال التالي");
        }
        String screen = app.screen();
        assertTrue(screen, screen.contains("لقد انتهت اسئلة اليوم . وكانت نتيجتك : 10 من 10"));
        // Ten right answers leave MainActivity2.coins at 10.
        assertEquals(10, MainActivity2.coins);
        // Closing the result dialog returns to the levels, where the level now shows 10/10.
        app.click("button1");
        screen = app.screen();
        assertTrue(screen, app.fragment() instanceof QuizCandidatesFragment && screen.contains("10/10"));
    }

    @Test
    public void aWrongAnswerCountsAsWrong() {
        levels();
        level(2);
        String right = question().currentQuestion.getAnswer();
        // Clicks whichever of the two sura names is not the answer, so the answer given is always
        // wrong.
        app.click(right.equals("الإخلاص") ? "الكافرون" : "الإخلاص");
        app.click("btnConfirme");
        String screen = app.screen();
        assertTrue(screen, screen.contains("إجابة خاطئة ، الإجابة الصحيحة هي : " + right));
        assertTrue(screen, screen.contains("النتيجة : 0"));
        List<Map<String, Object>> answers = app.server.table("quiz_answers");
        // The wrong answer is recorded on the server with 0 points.
        assertEquals(0L, answers.get(answers.size() - 1).get("point"));
    }

    @Test
    public void aLockedLevelCannotBeOpenedButOffersASync() {
        levels();
        // A locked level is clicked by its label instead of its position.
        app.click("مغلقة");
        String screen = app.screen();
        assertTrue(screen, screen.contains("تحتاج لتحديث البيانات للتحقق من وجود أسئلة اليوم"));
        assertTrue(app.fragment() instanceof QuizCandidatesFragment);
        // the offered sync runs, then the list comes back: still locked, as the bundled database has it
        app.click("تحديث البيانات");
        screen = app.screen();
        assertTrue(screen, app.fragment() instanceof QuizCandidatesFragment && screen.contains("مغلقة"));
    }

    @Test
    public void theRankingListsUsersByPoints() {
        levels();
        app.click("bu_rank");
        assertTrue(app.fragment() instanceof RankFragment);
        String screen = app.screen();
        assertTrue(screen, screen.contains("ترتيب المتسابقين, 1 - خالد المتسابق : 3 نقطة, 2 - سارة المتسابقة : 1 نقطة"));
    }

    @Test
    public void friendsAndTheInvitationLinkCarryingTheUserId() throws Exception {
        levels();
        app.click("bu_amis");
        String screen = app.screen();
        assertTrue(screen, screen.contains("سارة المتسابقة"));
        app.click("btnShare");
        app.click("btnShare");
        // shareUri is private, so it is read by reflection. Both the encoded and plain forms are
        // accepted, as the link may carry its query URL-encoded.
        Field link = GiftFragment.class.getDeclaredField("shareUri");
        link.setAccessible(true);
        String shared = String.valueOf(link.get(app.fragment()));
        assertTrue(shared, shared.contains("invitedby%3D1") || shared.contains("invitedby=1"));
        assertTrue(app.screen().contains("intent: android.intent.action.CHOOSER"));
    }
}
