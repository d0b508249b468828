/*
 * Stores the single School record from the server as the only row in schools. It also copies its
 * status and academic year into MainActivity2's static fields and shared preferences, then
 * continues with fetchSettings. A failure or a null body only hides the dialog.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.util.Log;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.model.School;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SchoolSyncCallback implements Callback<School> {

    private final DataUpdater owner;

    SchoolSyncCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<School> call, Throwable t) {
        // The cause is logged even though it may be null, then the stack trace is printed; the
        // chain stops here.
        Log.d(owner.TAG, "onFailure: "+t.getCause());
        t.printStackTrace();
        owner.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<School> call, Response<School> response) {
        if (response.body()!=null) {
            School school = response.body();
            owner.database.open();
            // Emptying the table first keeps the fetched school as the only one stored.
            owner.database.deleteAll("schools");
            owner.database.insertSchool(school);
            owner.database.close();
            // These static fields hold the new school state in memory before settings are fetched.
            MainActivity2.schoolStatus = school.getStatus();
            MainActivity2.schoolInfo = school;
            MainActivity2.academicYearId = school.getAcademicYearId();
            // Status and academic year id are also written to shared preferences. After apply,
            // commit writes them synchronously.
            MainActivity2.prefsEditor.putInt("school_status", school.getStatus());
            MainActivity2.prefsEditor.putInt("academic_year_id", school.getAcademicYearId());
            MainActivity2.prefsEditor.apply();
            MainActivity2.prefsEditor.commit();
            // Settings are fetched only after the school has been stored.
            owner.fetchSettings();
        } else owner.progressDialog.dismiss();
    }
}
