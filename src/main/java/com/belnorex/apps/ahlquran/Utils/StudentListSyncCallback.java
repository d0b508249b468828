/*
 * Replaces the stored students with the fetched list, then hands the same position to
 * fetchAttendance to continue the chain. A failure or a null body hides the dialog and stops.
 */
package com.belnorex.apps.ahlquran.Utils;

import java.util.ArrayList;

import com.belnorex.apps.ahlquran.model.Student;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StudentListSyncCallback implements Callback<ArrayList<Student>> {

    private final DataUpdater owner;
    /**
     * Used only to be forwarded to fetchAttendance.
     */
    private final int position;

    StudentListSyncCallback(DataUpdater owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onFailure(Call<ArrayList<Student>> call, Throwable t) {
        owner.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<ArrayList<Student>> call, Response<ArrayList<Student>> response) {
        ArrayList<Student> students = response.body();
        if (students == null) {
            owner.progressDialog.dismiss();
            return;
        }
        owner.database.open();
        // An empty list still clears aq_students before attendance is fetched.
        owner.database.deleteAll("aq_students");
        for (Student student : students) {
            owner.database.insertStudent(student);
        }
        owner.database.close();
        owner.fetchAttendance(position);
    }
}
