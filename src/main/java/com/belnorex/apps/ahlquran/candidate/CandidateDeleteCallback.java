/*
 * Handles the reply to a request to exclude a candidate's entry. On success it shows a
 * confirmation toast and pops the fragment back stack, and in every case it dismisses the
 * fragment's loading dialog.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.util.Log;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.data.model.response.Response2;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CandidateDeleteCallback implements Callback<Response2> {
    final CandidateFragment fragment;

    CandidateDeleteCallback(CandidateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<Response2> call, Throwable t) {

        fragment.loadingDialog.dismiss();
        Toast.makeText(fragment.getContext(), "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<Response2> call, Response<Response2> response) {
        // A null body or null message skips the success path silently. Only the exact,
        // case-sensitive "Succes" counts as success, and the message is logged under the
        // insert_candidat tag first.
        if (response.body() != null && response.body().getMessage() != null) {
            String message = response.body().getMessage();
            Log.d("insert_candidat", "" + message);
            if (message.equals("Succes")) {

                Toasty.success(fragment.context, "تم إقصاء المشاركة بنجاح").show();

                fragment.getFragmentManager().popBackStack();
            }
        }
        fragment.loadingDialog.dismiss();
    }
}
