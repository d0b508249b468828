/*
 * Dialog version of moving on: it closes the dialog, clears the selection, then loads the next
 * question.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class NextQuestionListener implements View.OnClickListener {
    NextQuestionListener(QuizFragment fragment, NiftyDialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog=dialog;
    }

    final QuizFragment fragment;
    final NiftyDialogBuilder dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Cleared before nextQuestion so the new question starts with no button carried over as
        // selected.
        fragment.selectedButton=null;
        fragment.nextQuestion();
    }
}
