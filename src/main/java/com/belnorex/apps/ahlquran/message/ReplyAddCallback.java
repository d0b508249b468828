/*
 * Handles the server's answer to a reply sent by submitReply. A body whose message is "Succes"
 * clears the reply field, stores the reply locally under the id the server returned and shows the
 * success dialog. "Failed" shows the failure dialog. A missing body, like a network failure,
 * dismisses the progress dialog and shows a retry toast. The progress dialog opened by submitReply
 * is dismissed in every case.
 */
package com.belnorex.apps.ahlquran.message;

import android.widget.Toast;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.model.Message3;
import com.belnorex.apps.ahlquran.data.model.response.Response2;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReplyAddCallback implements Callback<Response2> {
    final MessageDetailFragment fragment;
    /**
     * Kept so the sent reply can be written to the local database once the server has assigned its
     * id.
     */
    final Message3 reply;

    ReplyAddCallback(MessageDetailFragment messageDetailFragment, Message3 message3) {
        this.fragment = messageDetailFragment;
        this.reply = message3;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<Response2> call, Throwable t) {
        this.fragment.progressDialog.dismiss();
        Toast.makeText(this.fragment.getContext(), "أعد المحاولة بعد دقائق", Toast.LENGTH_LONG).show();
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<Response2> call, Response<Response2> response) {
        if (response.body() == null) {
            // onFailure does not read its Throwable, so null is accepted here.
            onFailure(call, null);
            return;
        }
        String message = response.body().getMessage();
        if (!message.equals("duplicate")) {
            if (message.equals("Succes")) {
                this.fragment.replyField.setText("");
                QuranDatabase database = QuranDatabase.getInstance(this.fragment.context);
                database.open();
                // Copies the server-assigned id onto the reply before insertReply stores it.
                this.reply.setId(response.body().getId());
                database.insertReply(this.reply);
                MessageDetailFragment messageDetailFragment = this.fragment;
                // The dialog's close button reloads replies from the database, which is how the
                // stored reply reaches the list.
                messageDetailFragment.showRewardDialog(messageDetailFragment.context, "هنيئا لك", "تم إضافة ارسال الرد بفضل الله", R.drawable.ic_smile);
            } else if (message.equals("Failed")) {
                MessageDetailFragment messageDetailFragment = this.fragment;
                messageDetailFragment.showRewardDialog(messageDetailFragment.context, "تنبيه", "حصل مشكل .. يرجى اعادة المحاولة بعد حين", R.drawable.ic_close_2);
            }
        }
        // Reached for every server answer with a body, including duplicate and unrecognised ones.
        this.fragment.progressDialog.dismiss();
    }
}
