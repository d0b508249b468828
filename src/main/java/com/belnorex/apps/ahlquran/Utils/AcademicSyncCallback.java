/*
 * Reacts to the server's Response2 reply after attendances are sent. On a body whose message is
 * "Succes", it flags local attendances as synced and moves the sync on, either to uploading marks
 * or to fetching school info. Any other reply closes the progress dialog and shows an error toast.
 */
package com.belnorex.apps.ahlquran.Utils;

import com.belnorex.apps.ahlquran.data.model.response.Response2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AcademicSyncCallback implements Callback<Response2> {

    private final DataUpdater owner;

    AcademicSyncCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<Response2> call, Throwable t) {
        // A transport failure only hides the dialog: no toast is shown and nothing is flagged as
        // synced.
        owner.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<Response2> call, Response<Response2> response) {
        if (response.body()!=null) {
            // the server reports success with this exact spelling
            if (response.body().getMessage().equals("Succes")) {
                owner.database.open();
                owner.database.markAttendancesSynced();
                owner.database.close();
                // When owner.marks is empty, the upload is skipped and the chain goes straight to
                // fetchSchoolInfo.
                if (owner.marks.size() > 0) owner.uploadMarks();
                else owner.fetchSchoolInfo();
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
