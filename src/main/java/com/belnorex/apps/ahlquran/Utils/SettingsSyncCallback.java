package com.belnorex.apps.ahlquran.Utils;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.data.model.response.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the app settings and picks the next step by role.
 */
class SettingsSyncCallback implements Callback<AppConfig> {

    private final DataUpdater owner;

    SettingsSyncCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<AppConfig> call, Throwable t) {
        owner.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
        // The body is checked before it is passed on to insertSettings.
        AppConfig appConfig = response.body();
        if (appConfig == null) {
            owner.progressDialog.dismiss();
            return;
        }

        owner.database.open();
        // Settings are cleared only when a body arrived.
        owner.database.deleteAll("settings");
        owner.database.insertSettings(appConfig);
        owner.database.close();

        MainActivity2.sessionInfo = appConfig;

        // teachers and admins continue with the courses, a student with his own records
        if (MainActivity2.teacherId != 0 || MainActivity2.adminId != 0)
            owner.fetchCourses();
        else if (MainActivity2.studentId != 0)
            owner.fetchStudents(MainActivity2.studentId);
        else
            owner.fetchMessages();
    }
}
