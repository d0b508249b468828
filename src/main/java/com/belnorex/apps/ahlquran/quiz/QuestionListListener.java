/*
 * Dismisses the dialog, then replaces myContainer with a new QuizCandidatesFragment.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class QuestionListListener implements View.OnClickListener {
    QuestionListListener(QuizFragment fragment, NiftyDialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog=dialog;
    }

    final QuizFragment fragment;
    final NiftyDialogBuilder dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The step goes onto the back stack, so Back from the level list returns to this quiz
        // screen.
        FragmentTransaction fragmentT = fragment.getFragmentManager().beginTransaction();
        fragmentT.replace(R.id.myContainer, QuizCandidatesFragment.newInstance());
        fragmentT.addToBackStack("tag");
        fragmentT.commit();
    }
}
