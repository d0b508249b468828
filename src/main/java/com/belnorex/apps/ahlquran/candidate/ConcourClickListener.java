/*
 * Opens the quiz candidates screen from the jury screen, replacing the container's fragment and
 * adding the step to the back stack so Back returns to the jury screen.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.quiz.QuizCandidatesFragment;

class ConcourClickListener implements View.OnClickListener {

    final JuryFragment jury;
    /**
     * Captured once when the jury view is created, unlike ArchiveClickListener, which asks the
     * fragment for its manager at click time.
     */
    final FragmentManager fragmentManager;

    ConcourClickListener(JuryFragment jury, FragmentManager fragmentManager) {
        this.jury = jury;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View v) {
        Fragment newFragment = QuizCandidatesFragment.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.myContainer, newFragment);
        transaction.addToBackStack("التسجيل");
        transaction.commit();
    }
}
