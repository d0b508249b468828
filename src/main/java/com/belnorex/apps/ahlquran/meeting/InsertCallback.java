/*
 * Retrofit callback for the meeting insert request on AddMeetingFragment. It reads the message in
 * the response body and shows the owner's reward dialog for a success or failure message. Every
 * path ends by dismissing the owner's loadingDialog.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.util.Log;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Response2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InsertCallback  implements  Callback<Response2> {
    final AddMeetingFragment owner;

    InsertCallback(AddMeetingFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onFailure( Call<Response2> call,  Throwable throwable) {
        owner.loadingDialog.dismiss();
        Toast.makeText( owner.getContext(), "أعد المحاولة بعد دقائق", Toast.LENGTH_LONG).show();
        // The second toast shows the raw error text; concatenating with "" turns a null message
        // into the text "null".
        Toast.makeText( owner.getContext(), "" + throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse( Call<Response2> call,  Response<Response2> response) {
        // Retrofit gives a null body for unsuccessful HTTP responses, so the request ends silently
        // apart from closing the dialog.
        if (response.body() == null) {
            this.owner.loadingDialog.dismiss();
            return;
        }
        String strResponse = response.body().getMessage();
        Log.d("insert_candidat", "" + strResponse);
        // The comparisons are exact and case-sensitive: "duplicate", and any message other than
        // "Succes" or "Failed", shows no dialog and only closes the loading dialog.
        if (!"duplicate".equals(strResponse)) {
            if ("Succes".equals(strResponse)) {
                response.body().getId();
                this.owner.showRewardDialog(this.owner.context, "هنيئا لك", "تم إضافة الموعد بفضل الله", R.drawable.ic_smile);
            } else if ("Failed".equals(strResponse)) {
                this.owner.showRewardDialog(this.owner.context, "تنبيه", "حصل مشكل .. يرجى اعادة المحاولة بعد حين", R.drawable.ic_close_2);
            }
        }
        this.owner.loadingDialog.dismiss();
    }
}
