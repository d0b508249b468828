/*
 * Finishes the jury screen's settings request: when a body arrives it stores the current level,
 * reveals three buttons and closes the loading dialog; otherwise it closes the dialog and shows an
 * error toast.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import es.dmoral.toasty.Toasty;

import com.belnorex.apps.ahlquran.data.model.response.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettingsCallback implements Callback<AppConfig> {

    final JuryFragment jury;

    SettingsCallback(JuryFragment jury) {
        this.jury = jury;
    }

    @Override
    public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
        // A non-2xx response has a null body, so it is handled the same way as a failure.
        if (response.body() == null) {
            // Passing null works because onFailure never reads the throwable.
            onFailure(call, null);
            return;
        }
        // RatedJuryClickListener sends this value with its next click.
        jury.level = response.body().getCurrentLevel();
        jury.noRateButton.setVisibility(View.VISIBLE);
        jury.ratedButton.setVisibility(View.VISIBLE);
        jury.archiveButton.setVisibility(View.VISIBLE);
        // Dismissed last, once the level and buttons are in place.
        jury.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(Call<AppConfig> call, Throwable t) {
        jury.loadingDialog.dismiss();
        Toasty.error(jury.context, "توجد مشكلة ما .. أعد المحاولة").show();
    }
}
