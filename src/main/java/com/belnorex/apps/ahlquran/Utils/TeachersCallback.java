/*
 * Handles the Retrofit reply for the teacher list. A non-null body replaces every row of
 * aq_teachers with the received teachers and then moves on to fetchTeacherCourses. A failure or a
 * null body only dismisses the owner's progress dialog, which ends the update chain there.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.util.Log;

import com.belnorex.apps.ahlquran.model.User;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TeachersCallback  implements Callback <ArrayList<User>> {
    final DataUpdater owner;
    TeachersCallback(DataUpdater dataUpdater) {
        owner = dataUpdater;
    }

    @Override
    public void onFailure(Call<ArrayList<User>> call, Throwable t) {
        Log.d(owner.TAG, "getMarks: "+t.getMessage());
        owner.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<ArrayList<User>> call, Response<ArrayList<User>> response) {
        ArrayList <User> teachers = response.body();
        // Retrofit gives a null body for unsuccessful responses, so the stored teachers stay
        // untouched in that case.
        if (teachers == null) {
            owner.progressDialog.dismiss();
            return;
        }
        owner.database.open();
        // Deleting before inserting makes the table hold exactly the received list; an empty list
        // leaves it empty.
        owner.database.deleteAll("aq_teachers");
        for (User teacher : teachers) {
            owner.database.insertTeacher(teacher);
        }
        owner.database.close();
        // Runs only after the database is closed, so the next step starts from a finished teacher
        // table.
        owner.fetchTeacherCourses();
    }
}
