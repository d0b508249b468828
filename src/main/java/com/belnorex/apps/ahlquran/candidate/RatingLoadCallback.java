/*
 * Fills CandidateFragment's grading widgets with saved grades and locks them, shows the candidate
 * image, and prints a final total. The dialog passed in is closed on success, on failure and on an
 * empty body.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.belnorex.apps.ahlquran.data.model.response.Grades;
import com.travijuu.numberpicker.library.Enums.ActionEnum;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RatingLoadCallback implements Callback<Grades> {
    final CandidateFragment fragment;
    final MaterialDialog dialog;

    RatingLoadCallback(CandidateFragment fragment, MaterialDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<Grades> call, Throwable t) {

        dialog.dismiss();
        Toast.makeText(fragment.getContext(), "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<Grades> call, Response<Grades> response) {

        Grades grades = response.body();
        if (grades == null) {
            // An empty body is handled like a network failure: the dialog closes and the generic
            // error toast appears.
            onFailure(call, null);
            return;
        }
        // The cast binds before the division, so the grade is truncated and then halved with
        // integer division; a stored 7.5 becomes 7 / 2 = 3 on the picker.
        fragment.score1Picker.setValue((int) grades.getScore1() / 2);
        // Here the division by 0.5 comes first, so each picker step stands for half a point; 1.5
        // becomes 3.
        fragment.score2Picker.setValue((int) (grades.getScore2() / .5));
        fragment.score3Picker.setValue((int) grades.getScore3());
        fragment.score4Picker.setValue((int) grades.getScore4());
        // As with score1, truncation happens before integer division by 3, so a stored 9.0 shows 3
        // stars and 8.0 shows 2.
        fragment.score5Bar.setRating((int) grades.getScore5() / 3);
        fragment.score6Bar.setRating((int) grades.getScore6() / 3);
        fragment.score7Bar.setRating((int) grades.getScore7());
        fragment.score8Bar.setRating((int) grades.getScore8() / 3);
        // Disabling decrement, increment and manual entry on each picker stops the loaded grades
        // from being changed through the pickers.
        fragment.score1Picker.setActionEnabled(ActionEnum.DECREMENT, false);
        fragment.score1Picker.setActionEnabled(ActionEnum.INCREMENT, false);
        fragment.score1Picker.setActionEnabled(ActionEnum.MANUAL, false);
        fragment.score2Picker.setActionEnabled(ActionEnum.DECREMENT, false);
        fragment.score2Picker.setActionEnabled(ActionEnum.INCREMENT, false);
        fragment.score2Picker.setActionEnabled(ActionEnum.MANUAL, false);
        fragment.score3Picker.setActionEnabled(ActionEnum.DECREMENT, false);
        fragment.score3Picker.setActionEnabled(ActionEnum.INCREMENT, false);
        fragment.score3Picker.setActionEnabled(ActionEnum.MANUAL, false);
        fragment.score4Picker.setActionEnabled(ActionEnum.DECREMENT, false);
        fragment.score4Picker.setActionEnabled(ActionEnum.INCREMENT, false);
        fragment.score4Picker.setActionEnabled(ActionEnum.MANUAL, false);

        // Make the grade inputs read-only
        fragment.score4Picker.setEnabled(false);
        fragment.score5Bar.setEnabled(false);
        fragment.score6Bar.setEnabled(false);
        fragment.score7Bar.setEnabled(false);
        fragment.score8Bar.setEnabled(false);


        // The total uses the raw grades, not the picker values. The first four are deducted from
        // 60 and the last four are added, so 2, 1, 0, 1 and 9, 6, 3, 9 give 60 - 4 + 27 = 83.0.
        double totale = 60.0 - (grades.getScore1() + grades.getScore2() + grades.getScore3()+ grades.getScore4()) + (grades.getScore5() + grades.getScore6() + grades.getScore7() + grades.getScore8());
        // An empty imageUrl skips loading, but the image view is shown and the progress view
        // hidden either way.
        if (!fragment.imageUrl.isEmpty()) {
            Glide.with(fragment.context).load(fragment.imageUrl).into(fragment.imageView);
        }
        fragment.imageView.setVisibility(View.VISIBLE);
        fragment.progressView.setVisibility(View.GONE);

        fragment.resultText.setText("النتيجة النهائية :" + " " + totale);
        dialog.dismiss();
    }
}
