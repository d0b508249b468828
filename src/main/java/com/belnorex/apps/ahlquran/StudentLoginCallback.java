/*
 * Completes a student login once the student profile arrives. A reply with a body and non-null
 * message stores the student's id, names, course id and image in shared preferences, replaces the
 * local student record and opens MainActivity2. The loading dialog closes on every reply.
 */
package com.belnorex.apps.ahlquran;

import android.content.Intent;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.model.Student;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StudentLoginCallback implements Callback<Student> {
    final LoginActivity activity;

    StudentLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(Call<Student> call, Throwable t) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity.context, "" + t.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<Student> call, Response<Student> response) {

        if (response.body() != null && response.body().getMessage() != null) {
            Student listStudent = response.body();

            activity.editor.putInt("student_id", listStudent.getId());
            activity.editor.putString("student_firstname", listStudent.getFirstname());
            activity.editor.putString("student_lastname", listStudent.getLastname());
            activity.editor.putInt("currentCourse_id", listStudent.getCourseId());
            activity.editor.putString("student_image", listStudent.getImage());
            activity.editor.commit();

            QuranDatabase db = QuranDatabase.getInstance(activity.context);
            db.open();
            // Clearing aq_students before the insert leaves exactly one row, this student, so an
            // earlier account's record is removed.
            db.deleteAll("aq_students");

            db.insertStudent(listStudent);
            // The database is opened before and closed after the writes; keep any new query
            // between those two calls.
            db.close();

            Intent i = new Intent(activity, MainActivity2.class);
            activity.startActivity(i);
            activity.finish();

        }
        activity.loadingDialog.dismiss();

    }

}
