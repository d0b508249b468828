/*
 * Forwards a tap to selectChoice with the first choice button's current text and the button
 * itself.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

class Choice1ClickListener implements View.OnClickListener {
    Choice1ClickListener(QuizFragment quizFragment) {
        fragment = quizFragment;
    }
    final QuizFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.selectChoice(fragment.choice1Button.getText().toString(),fragment.choice1Button );

    }
}
