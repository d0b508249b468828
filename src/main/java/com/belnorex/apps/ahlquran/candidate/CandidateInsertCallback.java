/*
 * Handles the reply after a candidate's entry is graded. An exact "Succes" message shows a success
 * toast and returns to the previous back-stack entry, and a network failure shows the generic
 * error toast.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.util.Log;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.data.model.response.Response2;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CandidateInsertCallback implements Callback<Response2> {
    final CandidateFragment fragment;

    CandidateInsertCallback(CandidateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<Response2> call, Throwable t) {

        fragment.loadingDialog.dismiss();
        Toast.makeText(fragment.getContext(), "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onResponse(Call<Response2> call, Response<Response2> response) {
        // A missing body or any message other than "Succes" leaves the screen in place; the only
        // visible effect is that the dialog closes.
        if (response.body() != null && response.body().getMessage() != null) {
            String message = response.body().getMessage();
            Log.d("insert_candidat", "" + message);
            if (message.equals("Succes")) {

                Toasty.success(fragment.context, "تم تقييم المشاركة بنجاح").show();

                fragment.getFragmentManager().popBackStack();
            }
        }
        fragment.loadingDialog.dismiss();
    }
}
