/*
 * Fills ResultFragment from a fetched lesson. When the message is present and is not "not_existe",
 * it shows the segment and narration, starts the evaluation load for the stored wilaya id, and
 * then plays the video. A missing body follows the failure path, which dismisses the loading
 * dialog and shows a toast. The wilaya id is fixed when the callback is built and is used only for
 * loadEvaluation.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.util.Log;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.data.model.response.VideoLesson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileFetchCallback implements Callback<VideoLesson> {
    final ResultFragment fragment;
    /**
     * Captured at construction, so the evaluation is loaded for the wilaya that was current when
     * the request was made.
     */
    final int wilayaId;

    ProfileFetchCallback(ResultFragment resultFragment, int wilayaId) {
        this.fragment = resultFragment;
        this.wilayaId = wilayaId;
    }

    @Override
    public void onFailure(Call<VideoLesson> call, Throwable t) {
        this.fragment.loadingDialog.dismiss();
        Toast.makeText(this.fragment.getContext(), "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<VideoLesson> call, Response<VideoLesson> response) {
        // A null body goes through onFailure with a null Throwable. That works because onFailure
        // never reads its Throwable.
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }
        String messageType = response.body().getMessageAdd();
        // The empty string prefix makes a null message log as "null" rather than throw.
        Log.d("response_message", "" + messageType);
        // Both a null message and "not_existe" leave every view untouched.
        if (messageType != null && !messageType.equals("not_existe")) {
            this.fragment.mawdiView.setText( response.body().getSegment());
            this.fragment.riwayaView.setText( response.body().getNarration());
            // The texts are set first, then evaluation loading is started for wilayaId, and only
            // then is the lesson body handed to playVideo.
            this.fragment.loadEvaluation(this.wilayaId);
            this.fragment.playVideo(response.body());
        }
    }
}
