/*
 * Handles the reply to a request started from ParticipateFragment. If the body's message is
 * "existe", it replaces the container with CandidateFragment2 and adds that step to the back
 * stack. Any other reply just closes the fragment's loading dialog. A failed call closes the
 * dialog and shows a long toast.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.widget.Toast;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.VideoLesson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ExistenceCheckCallback implements Callback<VideoLesson> {
    final ParticipateFragment fragment;

    ExistenceCheckCallback(ParticipateFragment participateFragment) {
        this.fragment = participateFragment;
    }

    @Override
    public void onFailure(Call<VideoLesson> call, Throwable t) {
        this.fragment.loadingDialog.dismiss();
        // The Throwable is ignored, so every transport error gets the same generic message.
        Toast.makeText(this.fragment.getContext(), "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<VideoLesson> call, Response<VideoLesson> response) {

        // A null body and any other message, including "not_existe", skip navigation and leave the
        // user on the current screen.
        if (response.body() != null && "existe".equals(response.body().getMessageAdd())) {
            androidx.fragment.app.FragmentTransaction fragmentTransaction = this.fragment.getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.myContainer, CandidateFragment2.newInstance());
            // The back stack entry lets Back return to the participate screen instead of leaving
            // the activity.
            fragmentTransaction.addToBackStack("التسجيل");
            fragmentTransaction.commit();
        }
        // Runs after the transaction on every response, so the dialog is closed whether or not
        // navigation happened.
        this.fragment.loadingDialog.dismiss();
    }
}
