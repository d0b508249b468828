/*
 * Retrofit callback for the answers already given in this quiz. On success it stores the list in
 * fragment.answers and sums the points into score. It shows the score and replays the first answer
 * on the choice buttons: it shows next, hides confirm, colours the chosen button and highlights
 * the correct one. The fragment's progress dialog is dismissed on success and on failure.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.util.Log;
import android.view.View;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Answer;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class QuizStatusCallback implements Callback<ArrayList<Answer>> {
    QuizStatusCallback(QuizFragment quizFragment) {
        fragment = quizFragment;
    }
    final QuizFragment fragment;

    @Override
    public void onResponse(Call<ArrayList<Answer>> call, Response<ArrayList<Answer>> response) {
        // body() is null for an unsuccessful response. A null or empty list leaves score and
        // buttons untouched, but the dialog is still dismissed below.
        fragment.answers = response.body();
        if (fragment.answers != null && !fragment.answers.isEmpty()) {
            Log.d(fragment.tag, "onResponse: " + fragment.answers.size());
            fragment.score = 0;
            for (Answer answer : fragment.answers) {
                // Points are summed: answers worth 1, 0 and 1 give a score of 2.
                fragment.score += answer.getPoint();
            }
            fragment.scoreView.setText("النتيجة : " + fragment.score);
            int size = fragment.answers.size();
            if (1 <= size) {
                // Only the first answer is replayed on the buttons.
                Answer answer = fragment.answers.get(0);
                  fragment.nextButton.setVisibility(View.VISIBLE);
                  fragment.confirmButton.setVisibility(View.GONE);
                // A point of 0 marks the choice wrong (bu_false); any other value marks it right
                // (bu_true).
                int color = answer.getPoint() == 0 ? R.drawable.bu_false : R.drawable.bu_true;
                // Indexes 1 to 3 map to the three choice buttons; any other index colours none of
                // them.
                switch (answer.getReponseIndex()) {
                    case 1:
                        fragment.choice1Button.setBackgroundDrawable(fragment.getResources().getDrawable(color));
                        fragment.choice1Button.setTextColor(fragment.getResources().getColor(R.color.white));
                        break;
                    case 2:
                        fragment.choice2Button.setBackgroundDrawable(fragment.getResources().getDrawable(color));
                        fragment.choice2Button.setTextColor(fragment.getResources().getColor(R.color.white));
                        break;
                    case 3:
                        fragment.choice3Button.setBackgroundDrawable(fragment.getResources().getDrawable(color));
                        fragment.choice3Button.setTextColor(fragment.getResources().getColor(R.color.white));
                        break;

                }

                // Painted after the chosen button, so a wrong choice shows both buttons, while a
                // right choice stays green.
                fragment.getCorrectButton().setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.bu_true));
                fragment.getCorrectButton().setTextColor(fragment.getResources().getColor(R.color.white));
            }
        }
        fragment.progressDialog.dismiss();
    }


    @Override
    public void onFailure(Call<ArrayList<Answer>> call, Throwable t) {
        // Dismissed first so the loading dialog never stays up behind the error toast.
        fragment.progressDialog.dismiss();
        Log.d(fragment.tag, "onFailure: " + t.getMessage());
        Toasty.error(fragment.getContext(), " تحقق من الاتصال بالانترنت او  حاول لاحقا").show();

    }
}
