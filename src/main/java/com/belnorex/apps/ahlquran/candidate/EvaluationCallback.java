/*
 * Retrofit callback for the grades request that ResultFragment.loadEvaluation enqueues. On a
 * usable reply it fills eight scaled score labels and a final total in the fragment's views. On
 * every path it then dismisses the fragment's loading dialog. It relies on loadingDialog having
 * been built and the labels bound before the reply arrives.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.data.model.response.Grades;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EvaluationCallback implements Callback<Grades> {

   final ResultFragment fragment;

    EvaluationCallback(ResultFragment resultFragment) {
        this.fragment = resultFragment;
    }

    @Override
    public void onFailure(Call<Grades> call, Throwable t) {
        // A failed request only closes the loading dialog. The results stay hidden and no message
        // is shown.
        fragment.loadingDialog.dismiss();

    }

    @Override
    public void onResponse(Call<Grades> call, Response<Grades> response) {

        Grades evaluation = response.body();
        // A note of zero or less keeps the results layout hidden. A missing body also keeps it
        // hidden.
        if (evaluation != null && evaluation.getNote() > 0) {
            fragment.resultsLayout.setVisibility(View.VISIBLE);
            // Scores are scaled before display: score1 is divided by 2, score2 by 0.5, and scores
            // 5, 6 and 8 by 3. Scores 3, 4 and 7 are shown as received, and each value is passed
            // through roundTwoDecimals.
            fragment.resultLabel1.setText("- " + NetworkUtils.roundTwoDecimals(evaluation.getScore1() / 2));
            fragment.resultLabel2.setText("- " + NetworkUtils.roundTwoDecimals(evaluation.getScore2() / 0.5));
            fragment.resultLabel3.setText("- " + NetworkUtils.roundTwoDecimals(evaluation.getScore3()));
            fragment.resultLabel4.setText("- " + NetworkUtils.roundTwoDecimals(evaluation.getScore4()));
            fragment.resultLabel5.setText("" + NetworkUtils.roundTwoDecimals(evaluation.getScore5() / 3));
            fragment.resultLabel6.setText("" + NetworkUtils.roundTwoDecimals(evaluation.getScore6() / 3));
            fragment.resultLabel7.setText("" + NetworkUtils.roundTwoDecimals(evaluation.getScore7()));
            fragment.resultLabel8.setText("" + NetworkUtils.roundTwoDecimals(evaluation.getScore8() / 3));
            // The total uses the raw, unscaled scores: 60 minus scores 1 to 4, plus scores 5 to 8.
            // For example, scores 1 to 4 of 2, 1, 0, 3 and scores 5 to 8 of 10, 8, 5, 7 give 60 −
            // 6 + 30 = 84.0, which is appended to the button text.
            double note = (60.0d - (evaluation.getScore1() + evaluation.getScore2() + evaluation.getScore3() + evaluation.getScore4())) + (evaluation.getScore5() + evaluation.getScore6() + evaluation.getScore7() + evaluation.getScore8());
           fragment. waitingButton.setText("النتيجة النهائية : " + note);


        }
      // This runs after both outcomes of the check, so the loading dialog also closes when the
      // body is missing or the note is not positive.
      fragment.  loadingDialog.dismiss();

    }
}
