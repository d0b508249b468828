/*
 * Reacts to the Response2 reply after marks are sent. On a body whose message is "Succes", it
 * flags local marks as synced and continues with fetchSchoolInfo. A null body or any other message
 * hides the dialog and shows an error toast.
 */
package com.belnorex.apps.ahlquran.Utils;

import com.belnorex.apps.ahlquran.data.model.response.Response2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StatusSyncCallback implements Callback<Response2> {

    private final DataUpdater owner;

    StatusSyncCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<Response2> call, Throwable t) {
        // A network failure, unlike a rejected reply, shows no toast.
        owner.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<Response2> call, Response<Response2> response) {
        if (response.body()!=null) {
            // The comparison is exact and case-sensitive, so any other wording, "Success"
            // included, takes the error branch.
            if (response.body().getMessage().equals("Succes")) {
                owner.database.open();
                owner.database.markMarksSynced();
                owner.database.close();
                owner.fetchSchoolInfo();
            } else {
                owner.progressDialog.dismiss();
                es.dmoral.toasty.Toasty.error(owner.context,"حصل مشكل في المزامنة").show();
            }
        } else {
            owner.progressDialog.dismiss();
            es.dmoral.toasty.Toasty.error(owner.context,"حصل مشكل في المزامنة").show();
        }
    }
}
