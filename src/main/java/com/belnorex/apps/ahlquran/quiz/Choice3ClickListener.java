/*
 * Forwards a tap to selectChoice with the third choice button's current text and the button
 * itself.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

class Choice3ClickListener implements View.OnClickListener {
    Choice3ClickListener(QuizFragment quizFragment) {
        fragment = quizFragment;
    }
    final QuizFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.selectChoice(fragment.choice3Button.getText().toString(),fragment.choice3Button);

    }
}
