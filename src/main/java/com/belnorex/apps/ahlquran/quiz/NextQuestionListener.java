package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

import dialoglib.ui.custom.alert.view.CustomDialog;

class NextQuestionListener implements View.OnClickListener {
    NextQuestionListener(QuizFragment fragment, CustomDialog dialog) {
        this.fragment = fragment;
        this.dialog=dialog;
    }

    final QuizFragment fragment;
    final CustomDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Clears the previous selection first so it does not carry over into the next question.
        fragment.selectedButton=null;
        fragment.nextQuestion();
    }
}
