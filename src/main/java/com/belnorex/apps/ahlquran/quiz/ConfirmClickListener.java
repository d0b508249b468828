/*
 * Forwards a tap on the confirm button to the quiz fragment's checkAnswer, with no other work.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    ConfirmClickListener(QuizFragment quizFragment) {
        fragment = quizFragment;
    }

    final QuizFragment fragment;
    @Override
    public void onClick(View v) {
        fragment.checkAnswer();
    }
}
