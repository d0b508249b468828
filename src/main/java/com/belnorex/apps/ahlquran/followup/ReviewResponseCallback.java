/*
 * Retrofit callback for sending one memorization record to the server. On every outcome the record
 * is written to the local database, a success toast is shown, the fragment manager's back stack is
 * popped and the dialog is dismissed. On a network failure the record is stored with sync status
 * 0. On a reply it gets status 1 and the server id only when the message equals the expected
 * success text.
 */
package com.belnorex.apps.ahlquran.followup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.model.MemorizationRecord;
import com.belnorex.apps.ahlquran.data.model.response.Response2;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReviewResponseCallback implements Callback<Response2> {

    final AddFollowUpFragment screen;
    final MemorizationRecord item;
    final MaterialDialog dialog;

    ReviewResponseCallback(AddFollowUpFragment screen, MemorizationRecord item, MaterialDialog dialog) {
        this.screen = screen;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<Response2> call, Throwable t) {
        // Status 0 is the value stored whenever the server was not reached.
        item.setStatusSync(0);
        screen.quranDatabase.open();
        screen.quranDatabase.insertMark(item, true);
        screen.quranDatabase.close();
        Toasty.success(screen.context,
                "تم بنجاح").show();
        screen.getFragmentManager().popBackStack();
        dialog.dismiss();
    }

    @Override
    public void onResponse(Call<Response2> call, Response<Response2> response) {

        if(response.body() != null) {
            // Defaults to 0, so a reply with a null or different message is still saved, with
            // status 0. For example, message "Succes" with id 42 gives status 1 and id 42.
            item.setStatusSync(0);
            String msg = response.body().getMessage();
            int id = response.body().getId();
            if (msg != null && msg.equals("Succes")) {
                item.setStatusSync(1);
                item.setId(id);
            }

        } else {
            // An empty body shows this error toast but then falls through to the same local save,
            // success toast and back-stack pop, with the record's status left as it was.
            Toasty.error(screen.context,
                    "حدث مشكل .. اعد المحاولة").show();
        }

        screen.quranDatabase.open();
        screen.quranDatabase.insertMark(item, true);
        screen.quranDatabase.close();
        Toasty.success(screen.context,
                "تم بنجاح").show();
        screen.getFragmentManager().popBackStack();
        dialog.dismiss();
    }
}
