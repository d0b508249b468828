// Compile-only placeholder for quiz.QuizCandidatesFragment (the quiz area), which the jury
// screen's "contest" button opens. Delete this file when quiz/ is in the build.
package com.belnorex.apps.ahlquran.quiz;

import androidx.fragment.app.Fragment;

public class QuizCandidatesFragment extends Fragment {
    public static QuizCandidatesFragment newInstance() {
        return new QuizCandidatesFragment();
    }
}
