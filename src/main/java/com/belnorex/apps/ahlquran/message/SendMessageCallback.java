/*
 * Retrofit callback for sending a message from the compose fragment. Every path dismisses the
 * fragment's progress dialog. A failure shows two toasts, and a response with no body ends there.
 * Otherwise the body's message string picks which result dialog, if any, is shown. Retrofit
 * delivers these callbacks on the Android main thread by default, so touching views here is
 * allowed.
 */
package com.belnorex.apps.ahlquran.message;

import android.widget.Toast;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Response2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendMessageCallback implements Callback<Response2> {

    final ComposeMessageFragment fragment;

    SendMessageCallback( final ComposeMessageFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure( Call<Response2> call, Throwable t ) {

        // Dismissed before the toasts, so the spinner does not stay up behind them.
        fragment.progressDialog.dismiss();
        Toast.makeText(
            fragment.getContext(), "أعد المحاولة بعد دقائق", Toast.LENGTH_LONG
        ).show();
        // Shows the throwable's own text; if getMessage returns null, concatenating it with ""
        // shows "null".
        Toast.makeText(
            fragment.getContext(), "" + t.getMessage(), Toast.LENGTH_LONG
        ).show();

    }

    @Override
    public void onResponse( Call<Response2> call, Response<Response2> response ) {

        // An error response with no body only dismisses the dialog.
        if (response.body() == null) {
            fragment.progressDialog.dismiss();
            return;
        }
        String message = response.body().getMessage();
        // a duplicate message shows no dialog
        if (!message.equals("duplicate")) {

            // Compared exactly and case-sensitively with "Succes" as spelled here. Any message
            // other than this one or "Failed" shows no dialog.
            if (message.equals("Succes")) {

                fragment.showIconDialog(
                    fragment.context, "هنيئا لك","تم إضافة ارسال الرسالة بفضل الله",
                    R.drawable.ic_smile
                );

            } else if (message.equals("Failed")) {

                fragment.showIconDialog(
                    fragment.context, "تنبيه", "حصل مشكل .. يرجى اعادة المحاولة بعد حين",
                    R.drawable.ic_close_2
                );

            }

        }

        // Runs on every path that has a body, after any result dialog has been shown.
        fragment.progressDialog.dismiss();

    }
}
