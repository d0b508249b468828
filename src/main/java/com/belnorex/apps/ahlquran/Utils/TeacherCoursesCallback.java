/*
 * Handles the teacher-course assignment step of DataUpdater's chain: it replaces the
 * aq_teachers_courses table with the server's list and continues with fetchGrades.
 */
package com.belnorex.apps.ahlquran.Utils;

import java.util.ArrayList;

import com.belnorex.apps.ahlquran.model.CourseAssignment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TeacherCoursesCallback implements Callback<ArrayList<CourseAssignment>> {
    final DataUpdater owner;

    TeacherCoursesCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ArrayList<CourseAssignment>> call, Response<ArrayList<CourseAssignment>> response) {
        ArrayList<CourseAssignment> assignments=response.body();
        // A null body ends the chain and leaves the old assignments in the table.
        if (assignments==null){
            owner.progressDialog.dismiss();
            return;
        }
        owner.database.open();
        // The rows are deleted before inserting, so an empty body leaves the table
        // empty.
        owner.database.deleteAll("aq_teachers_courses");

        for (CourseAssignment assignment : assignments){
            owner.database.insertTeacherCourse(assignment);
        }
        owner.database.close();
        // Runs only after all inserts are done and the database is closed.
        owner.fetchGrades();
    }
    @Override
    public void onFailure(Call<ArrayList<CourseAssignment>> call, Throwable t) {
        owner.progressDialog.dismiss();
    }
}
