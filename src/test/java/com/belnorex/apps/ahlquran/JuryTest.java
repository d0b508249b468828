/*
 * Checks the jury's screens against the test server. It covers the not-rated and rated lists of a
 * level, rating a candidate, the entry's video controls, the missing-grade warning, excluding and
 * liking, the already-rated redirect, the read-only view of a rated entry, and the special jury
 * ids. Every test starts signed in as teacher 1 with jury_id 1. The seed holds candidate 1 already
 * rated and candidate 2 waiting. Lists are counted through the RecyclerView adapter, whose count
 * includes a paging footer row, so one candidate counts as 2 rows.
 */
package com.belnorex.apps.ahlquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.apps.ahlquran.CandidateurJury.CandidateurFragment;
import com.belnorex.apps.ahlquran.candidate.CandidateFragment;
import com.google.android.exoplayer2.ui.PlayerControlView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The jury's screens (jobs 31-33): the candidate lists of a level and rating one candidate. */
@RunWith(RobolectricTestRunner.class)
public class JuryTest {
    final AppDriver app = new AppDriver();

    @Before
    public void signIn() {
        app.signedIn("teacher_id", 1, 2);
        // jury_id is stored before start() so it is in place when the activity launches.
        app.app.getSharedPreferences("com.google.android.gms.xml", 0).edit().putInt("jury_id", 1).commit();
        app.start();
        // Dismisses the dialog the start shows with this button, so the jury screens can be
        // reached.
        app.click("لاحقا");
    }

    @After
    public void stop() {
        app.stop();
    }

    private void assertShows(String text) {
        String screen = app.screen();
        assertTrue(screen, screen.contains(text));
    }

    private int rows() {
        // Idling first lets the list's load finish before the adapter is counted.
        app.idle();
        return ((RecyclerView) app.find("listeRecycler")).getAdapter().getItemCount();
    }

    /** The not-rated list holds candidate 2 only (plus the paging footer); the rated one holds candidate 1. */
    @Test
    public void juryListsNotRatedAndRatedCandidatesOfTheLevel() throws Exception {
        app.open("candidate.JuryFragment");
        app.click("btn_no_rate");
        assertTrue(app.fragment() instanceof CandidateurFragment);
        assertEquals(2, rows());
        assertShows("سارة المتسابقة");
        assertTrue(!app.screen().contains("خالد المتسابق"));
        app.back();
        // The archive button leads to the level choice, and level 1 lists the rated entries under
        // the rated header.
        app.click("btn_archive");
        app.click("btn_level1");
        assertShows("قائمة المشاركات المقيمة - المرحلة 1");
        assertShows("خالد المتسابق");
    }

    @Test
    public void ratingACandidateStoresTheGradesAndMovesItToRated() throws Exception {
        app.open("candidate.JuryFragment");
        app.click("btn_no_rate");
        app.idle();
        app.click("سارة المتسابقة");
        CandidateFragment f = (CandidateFragment) app.fragment();
        ((RatingBar) app.find("c5")).setRating(4);
        ((RatingBar) app.find("c6")).setRating(3);
        ((RatingBar) app.find("c7")).setRating(5);
        ((RatingBar) app.find("c8")).setRating(2);
        // Sending asks for confirmation before anything is stored.
        app.click("btn_send");
        app.click("تأكيد");
        assertShows("تم تقييم المشاركة بنجاح");
        List<Map<String, Object>> rows = app.server.table("evaluations");
        // The last row is the evaluation just sent, placed after the seeded one.
        Map<String, Object> e = rows.get(rows.size() - 1);
        // The id may come back as a number such as 2.0, so the .0 is removed before comparing.
        assertEquals("2", String.valueOf(e.get("id_candidateur")).replace(".0", ""));
        // Stored grades are not the raw stars: rating 4 on c5 is saved as 12, while rating 5 on c7
        // is saved as 5.
        assertEquals(12.0, ((Number) e.get("c5")).doubleValue(), 0);
        assertEquals(5.0, ((Number) e.get("c7")).doubleValue(), 0);
        // The expected note is written as a sum: 60 + 12 + 9 + 5 + 6 = 92.
        assertEquals(60 + 12 + 9 + 5 + 6, ((Number) e.get("note")).doubleValue(), 0);
        app.open("CandidateurJury.CandidateurFragment", "level=1", "type=no_rated");
        // With candidate 2 rated, the not-rated list keeps only the footer (1 row), and the rated
        // list holds both candidates plus the footer (3 rows).
        assertEquals(1, rows());
        app.open("CandidateurJury.CandidateurFragment", "level=1", "type=rated");
        assertEquals(3, rows());
    }

    /** Entry 2 has an otp: the SDK plays it, and once loaded the controls drive its player. */
    @Test
    public void theControlsDriveTheSdkPlayer() throws Exception {
        // Opened without hosted_link, so the entry's otp is what the SDK plays.
        app.open("candidate.CandidateFragment", "type=no_rated", "id_candidat=2", "id_candidateur=2", "level=1", "level_id=1");
        PlayerControlView controls = app.activity.findViewById(R.id.player_view);
        // Idles up to 40 rounds until a player is attached to the controls, because the player is
        // set only once loading is done.
        for (int i = 0; i < 40 && controls.getPlayer() == null; i++) app.idle();
        // Playback starts by itself once the entry is loaded.
        assertTrue(controls.getPlayer().getPlayWhenReady());
        controls.show(); // a tap: they hide 5 s after showing, and loading may take longer
        app.click("exo_pause");
        assertTrue(!controls.getPlayer().getPlayWhenReady());
    }

    @Test
    public void anEvaluationWithAMissingGradeShowsTheWarningAndSendsNothing() throws Exception {
        // Only c5 is rated; the other three bars are left empty.
        app.open("candidate.CandidateFragment", "type=no_rated", "id_candidat=2", "id_candidateur=2", "level=1", "level_id=1", "hosted_link=" + app.server.baseUrl() + "files/uploads/candidate2_level1.mp4");
        ((RatingBar) app.find("c5")).setRating(4);
        app.click("btn_send");
        assertShows("يجب تقييم جميع المعايير قبل الإرسال");
        // The evaluations table still holds just its seeded row.
        assertEquals(1, app.server.table("evaluations").size());
    }

    @Test
    public void cancelAndFavouriteChangeTheCandidature() throws Exception {
        app.open("candidate.CandidateFragment", "type=no_rated", "id_candidat=2", "id_candidateur=2", "level=1", "level_id=1", "hosted_link=" + app.server.baseUrl() + "files/uploads/candidate2_level1.mp4");
        app.click("btn_like");
        // Each action is confirmed in its own dialog before it reaches the server.
        app.click("إعجاب");
        assertShows("تم تسجيل الاعجاب بالمشاركة");
        app.click("btn_delete");
        app.click("إقصاء");
        assertShows("تم إقصاء المشاركة بنجاح");
        // Row 1 is the second candidature, candidate 2's entry, and both the exclusion and the
        // like are stored on it.
        Map<String, Object> c = app.server.table("candidatures").get(1);
        assertEquals("cancelled", c.get("status"));
        assertEquals(1.0, ((Number) c.get("favorite")).doubleValue(), 0);
    }

    @Test
    public void anAlreadyRatedEntryLeadsBackToTheJuryScreen() throws Exception {
        // Candidate 1 already has an evaluation, so opening it as not-rated is refused.
        app.open("candidate.CandidateFragment", "type=no_rated", "id_candidat=1", "id_candidateur=1", "level=1", "level_id=1", "hosted_link=" + app.server.baseUrl() + "files/uploads/candidate2_level1.mp4");
        assertShows("هذه المشاركة تم تقييمها");
        // After the notice the app returns to JuryFragment instead of staying on the entry.
        assertTrue(app.fragment() instanceof com.belnorex.apps.ahlquran.candidate.JuryFragment);
    }

    @Test
    public void aRatedEntryShowsTheJurysGradesReadOnly() throws Exception {
        app.open("CandidateurJury.CandidateurFragment", "level=1", "type=rated");
        app.click("خالد المتسابق");
        // A rated entry shows its stored final note, 76.0 here, and locks the grade bars.
        assertShows("النتيجة النهائية : 76.0");
        assertTrue(!app.find("c5").isEnabled());
    }

    /** The special jury ids list every entry of the level, whoever rated it: 888888 newest first. */
    @Test
    public void specialJuryIdsListEveryEntryOfTheLevel() throws Exception {
        // juryId is a static field set directly after the start, so it replaces jury 1 for the
        // lists opened next.
        MainActivity2.juryId = 888888;
        app.open("CandidateurJury.CandidateurFragment", "level=1", "type=no_rated");
        // Candidate 2 is still not rated, yet this list holds both candidates plus the footer,
        // which makes 3 rows.
        assertEquals(3, rows());
        String screen = app.screen();
        assertTrue(screen, screen.indexOf("سارة المتسابقة") < screen.indexOf("خالد المتسابق"));
        // With 999999, the rated list shows the same two candidates in the opposite order.
        MainActivity2.juryId = 999999;
        app.open("CandidateurJury.CandidateurFragment", "level=1", "type=rated");
        screen = app.screen();
        assertTrue(screen, screen.indexOf("خالد المتسابق") < screen.indexOf("سارة المتسابقة"));
    }
}
