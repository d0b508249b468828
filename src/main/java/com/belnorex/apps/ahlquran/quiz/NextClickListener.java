/*
 * Advances the quiz straight from the screen's next button, with no dialog to close.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    NextClickListener(QuizFragment quizFragment) {
        fragment = quizFragment;
    }

    final QuizFragment fragment;
    @Override
    public void onClick(View v) {
        // Clears selectedButton before moving on, like NextQuestionListener.
        fragment.selectedButton = null;
        fragment.nextQuestion();

    }
}
