/*
 * Handles the levels response for CandidateFragment2 by turning each returned level into button
 * state, and then starts the settings request that ends the loading chain.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.data.model.response.VideoLesson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LevelsCallback implements Callback<ArrayList<VideoLesson>> {
    final CandidateFragment2 fragment;

    LevelsCallback(CandidateFragment2 candidateFragment) {
        this.fragment = candidateFragment;
    }

    /**
     * On network failure the chain stops here: the dialog is dismissed and a toast shown, and
     * loadSettings is not called.
     */
    @Override
    public void onFailure(Call<ArrayList<VideoLesson>> call, Throwable throwable) {
        this.fragment.dialog.dismiss();
        Toast.makeText(this.fragment.getContext(), "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<ArrayList<VideoLesson>> call, Response<ArrayList<VideoLesson>> response) {
        if (response.body() != null && !response.body().isEmpty()) {
            for (VideoLesson lesson : response.body()) {
                switch (lesson.getLevel()) {
                    case 1:
                        this.fragment.level1Status = "result";
                        this.fragment.level1Button.setVisibility(View.VISIBLE);
                        this.fragment.level1Button.setText("نتيجة المرحلة 1");
                        if (lesson.getQualifier() == 1) {
                            this.fragment.level2Button.setVisibility(View.VISIBLE);
                            this.fragment.level2Button.setEnabled(true);
                            break;
                        }
                        break;
                    case 2:
                        this.fragment.level2Status = "result";
                        this.fragment.level2Button.setVisibility(View.VISIBLE);
                        this.fragment.level2Button.setText("نتيجة المرحلة 2");
                        if (lesson.getQualifier() == 1) {
                            this.fragment.level3Button.setEnabled(true);
                            this.fragment.level3Button.setVisibility(View.VISIBLE);
                            break;
                        }
                        break;
                    case 3:
                        this.fragment.level3Status = "result";
                        this.fragment.level3Button.setVisibility(View.VISIBLE);
                        this.fragment.level3Button.setText("نتيجة المرحلة 3");
                        if (lesson.getQualifier() == 1) {
                            this.fragment.level4Button.setEnabled(true);
                            this.fragment.level4Button.setVisibility(View.VISIBLE);
                            break;
                        }
                        break;
                    // Level 4 has no next button, so its qualifier does not change anything.
                    case 4:
                        this.fragment.level4Status = "result";
                        this.fragment.level4Button.setVisibility(View.VISIBLE);
                        this.fragment.level4Button.setText("نتيجة المرحلة 4");
                        lesson.getQualifier();
                        break;
                }
            }
        } else if (response.body() != null) {
            this.fragment.level1Button.setVisibility(View.VISIBLE);
        }
        // Runs for every response, including a null body, so the loading dialog is always
        // dismissed later by SettingsCallback2 or loadSettings.
        fragment.loadSettings();
    }
}
