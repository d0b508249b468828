/*
 * Stores the fetched course list, then continues with fetchStudents(0) when an admin or teacher is
 * signed in.
 */
package com.belnorex.apps.ahlquran.Utils;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.model.SchoolEntry;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replaces stored courses; a null body leaves the table untouched and ends the chain.
 */
class CourseSyncCallback implements Callback<ArrayList<SchoolEntry>> {

    private final DataUpdater owner;

    CourseSyncCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ArrayList<SchoolEntry>> call, Throwable t) {
        // A failure hides the dialog and ends the chain, so existing courses are kept.
        owner.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<ArrayList<SchoolEntry>> call, Response<ArrayList<SchoolEntry>> response) {
        ArrayList<SchoolEntry> courses = response.body();
        if (courses == null) {
            owner.progressDialog.dismiss();
            return;
        }
        owner.database.open();
        // Existing courses are replaced only when the response carries a body.
        owner.database.deleteAll("aq_courses");
        // An empty list still clears the table, so no courses are left stored.
        for (SchoolEntry course : courses) {
            owner.database.insertCourse(course);
        }
        owner.database.close();
        // Both branches make the same call. When adminId and teacherId are both zero, nothing
        // further is called and the dialog is not dismissed here.
        if (MainActivity2.adminId != 0) owner.fetchStudents(0);
        else if (MainActivity2.teacherId != 0) owner.fetchStudents(0);
    }
}
