/*
 * Replaces the shared container with a new QuizCandidatesFragment and records the change on the
 * back stack. The stored CandidateFragment2 is not used; only the fragment manager passed in is
 * used.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.quiz.QuizCandidatesFragment;

class ReplaceFragmentClickListener implements View.OnClickListener {
   final CandidateFragment2 parent;
  final FragmentManager fragmentManager;

    ReplaceFragmentClickListener(CandidateFragment2 parent,  FragmentManager fragmentManager){
        this.parent = parent;
        this.fragmentManager = fragmentManager ;
    }
    @Override
    public void onClick(View v) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Each click creates a fresh quiz fragment through newInstance.
        fragmentTransaction.replace(R.id.myContainer, QuizCandidatesFragment.newInstance());
        fragmentTransaction.addToBackStack("التسجيل");
        fragmentTransaction.commit();
    }
}
