/*
 * Handles the reply to a like on a candidate's entry. It shows a success toast only for an exact
 * "Succes" message, and on every path it closes the dialog passed in rather than the fragment's
 * loading dialog.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.data.model.response.Response2;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LikeCallback implements Callback<Response2> {
    final CandidateFragment fragment;
    final MaterialDialog dialog;

    LikeCallback(CandidateFragment fragment, MaterialDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<Response2> call, Throwable t) {
        dialog.dismiss();
        // A network failure closes that same dialog and shows the generic error toast; the
        // Throwable is not inspected.
        Toast.makeText(fragment.getContext(), "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<Response2> call, Response<Response2> response) {
        if (response.body() != null && response.body().getMessage() != null) {
            if (response.body().getMessage().equals("Succes")) {
                Toasty.success(fragment.context, "تم تسجيل الاعجاب بالمشاركة").show();

            }
        }
        // A null body, a null message or any other message closes the dialog without any toast.
        dialog.dismiss();
    }
}
