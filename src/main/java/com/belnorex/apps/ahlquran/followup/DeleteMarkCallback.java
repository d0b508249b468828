/*
 * Handles the server's reply to a mark delete. On the "Succes" message it removes the local row,
 * shows a toast and swaps in a fresh follow-up fragment. Every path closes the loading dialog.
 */
package com.belnorex.apps.ahlquran.followup;

import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Response2;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteMarkCallback implements Callback<Response2> {
    final FollowupAdapter adapter;
    final MaterialDialog dialog;
    final int position;

    DeleteMarkCallback(FollowupAdapter adapter, int i, MaterialDialog materialDialog) {
        this.adapter = adapter;
        this.position = i;
        this.dialog = materialDialog;
    }

    /**
     * Network or conversion failure: the loading dialog is closed and a generic error toast is
     * shown.
     */
    @Override
    public void onFailure(Call<Response2> call, Throwable th) {
        this.dialog.dismiss();
        Context c2 = this.adapter.context;
        Toasty.error(c2, "توجد مشكلة ما .. حاول لاحقا", 1).show();
    }

    @Override
    public void onResponse(Call<Response2> call, Response<Response2> response) {
        try {
            // If the body is null, getMessage throws, and the catch below closes the dialog and
            // toasts the exception message. Any other message falls through with no toast.
            if (response.body().getMessage() != null && response.body().getMessage().equals("Succes")) {
                // Remove the local copy of the mark, then reload the follow-up screen
                QuranDatabase instance = QuranDatabase.getInstance(this.adapter.context);
                instance.open();
                // The position field holds the mark id sent to the server, so the same id
                // identifies the row in the aq_marks table.
                instance.deleteById("aq_marks", this.position);
                instance.close();
                Context c2 = this.adapter.context;
                Toasty.success(c2, "تم حذف المتابعة بنجاح").show();
                FragmentTransaction transaction = this.adapter.fragmentManager.beginTransaction();
                // The new instance reads the same static course and date fields, so it reloads the
                // list for the same course and day without the deleted mark.
                transaction.replace(R.id.myContainer, FollowupFragment.newInstance());
                transaction.addToBackStack("التسجيل");
                transaction.commit();
            }
            // Reached both after a successful delete and after an unrecognized message, so the
            // loading dialog never stays open.
            this.dialog.dismiss();
        } catch (Exception e2) {
            this.dialog.dismiss();
            Context c3 = this.adapter.context;
            Toasty.error(c3, e2.getMessage()).show();
        }
    }
}
