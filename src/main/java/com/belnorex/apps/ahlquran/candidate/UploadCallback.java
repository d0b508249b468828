/*
 * Retrofit callback for ParticipateFragment's upload request. It reads messageAdd from the reply:
 * "Succes" shows a reward dialog and hides the send button, while any other text shows an error
 * toast. Every path, failure included, dismisses uploadDialog.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.VideoLesson;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

  class UploadCallback implements Callback<VideoLesson>{
       final ParticipateFragment fragment;

      UploadCallback(ParticipateFragment participateFragment){
          this.fragment = participateFragment;
      }

        @Override
        public void onFailure(Call<VideoLesson> call, Throwable t) {
            // A network or parse failure logs the message, closes the upload dialog and shows a
            // long toast.
            Log.d("upload_log", "onFailure: " + t.getMessage());
            fragment.uploadDialog.dismiss();
            Toast.makeText(fragment.getContext(), "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onResponse(Call<VideoLesson> call, Response<VideoLesson> response) {

            VideoLesson result = response.body();
            // A missing body counts as having no message: no dialog or toast appears, and only the
            // dismissal at the end runs.
            String messageAdd = result != null ? result.getMessageAdd() : null;
            Log.d("insert_candidat", "" + messageAdd);
            if (messageAdd != null) {

                // This is an exact, case-sensitive match against the text "Succes"; any other
                // spelling takes the error branch.
                if (messageAdd.equals("Succes")) {

                    fragment.showRewardDialog(fragment.context, "هنيئا لك", "تم إرسال المشاركة - نرجو لك حظا موفقا", R.drawable.ic_upload);
                    fragment.sendButton.setVisibility(View.GONE);

                } else {

                    fragment.uploadDialog.dismiss();
                    Toasty.error(fragment.context, "حدث مشكل .. اعد المحاولة").show();
                }
            }
            // This runs after every branch, so on the error path dismiss is called twice.
            fragment.uploadDialog.dismiss();
        }
    }
