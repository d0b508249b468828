/*
 * Handles the server's reply about a candidate's video lesson. Depending on the reply, it either
 * starts playback in CandidateFragment or opens JuryFragment, and it dismisses the fragment's
 * loading dialog on every path.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.VideoLesson;
import com.ralronia.aegis.player.PlayerEvents;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CandidateCheckCallback implements Callback<VideoLesson> {
    final CandidateFragment fragment;

    CandidateCheckCallback(CandidateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<VideoLesson> call, Throwable t) {

        fragment.loadingDialog.dismiss();
        Toast.makeText(fragment.getContext(), "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onResponse(Call<VideoLesson> call, Response<VideoLesson> response) {
        VideoLesson lesson = response.body();
        if (lesson == null) {
            // An empty body is treated like a network failure. onFailure ignores its Throwable, so
            // passing null only dismisses the dialog and shows the generic error toast.
            onFailure(call, null);
            return;
        }

        String message = lesson.getMessageAdd();
        // Only the exact values "not_existe" and "existe" lead anywhere; any other message falls
        // through to the dialog dismissal.
        if (message.equals("not_existe")) {
            PlayerEvents.PlaybackSource.Builder builder = new PlayerEvents.PlaybackSource.Builder();
            // The one-time password and playback info both come from this response; the source is
            // stored on the fragment before startPlayback is called.
            builder.setOtp(lesson.getOtp());
            builder.setAutoPlay(true);
            builder.setPlaybackInfo(lesson.getPlaybackInfo());
            builder.setPreferredLanguage("en");
            fragment.playbackSource = builder.build();
            fragment.startPlayback();
        } else if ((message.equals("existe"))) {

            // For an existing entry, nothing happens unless the fragment's ratingStatus is exactly
            // "no_rated".
            if (fragment.ratingStatus.equals("no_rated")) {
                Toasty.error(fragment.context, "هذه المشاركة تم تقييمها").show();
                // The jury screen replaces the content of myContainer, and adding the transaction
                // to the back stack lets Back restore the previous content.
                FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                transaction.replace(R.id.myContainer, JuryFragment.newInstance());
                transaction.addToBackStack("التسجيل");
                transaction.commit();
            }
        }
        fragment.loadingDialog.dismiss();
    }
}
