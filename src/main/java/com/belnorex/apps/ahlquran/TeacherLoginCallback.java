/*
 * Completes a teacher login once the teacher profile arrives. A reply with a body and non-null
 * message stores the id, names and image in shared preferences, replaces the local teacher record
 * and opens MainActivity2. Every reply ends by dismissing the loading dialog.
 */
package com.belnorex.apps.ahlquran;

import android.content.Intent;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.model.User;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TeacherLoginCallback implements Callback<User> {
    final LoginActivity activity;

    TeacherLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<User> call, Throwable t) {
        activity.loadingDialog.dismiss();
        // The empty-string prefix prints a null exception message as "null".
        Toast.makeText(activity.context, "" + t.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<User> call, Response<User> response) {

        if (response.body() != null && response.body().getMessage() != null) {
            User listTeacher = response.body();

            activity.editor.putInt("teacher_id", listTeacher.getId());
            activity.editor.putString("teacher_firstname", listTeacher.getFirstname());
            activity.editor.putString("teacher_lastname", listTeacher.getLastname());
            activity.editor.putString("teacher_image", listTeacher.getImage());
            activity.editor.commit();

            QuranDatabase db = QuranDatabase.getInstance(activity.context);
            db.open();
            // Deleting all aq_teachers rows before the insert keeps a single row, for the teacher
            // now signed in.
            db.deleteAll("aq_teachers");
            db.insertTeacher(listTeacher);
            db.close();

            Intent i = new Intent(activity, MainActivity2.class);
            activity.startActivity(i);
            activity.finish();
        }
        activity.loadingDialog.dismiss();
    }
}
