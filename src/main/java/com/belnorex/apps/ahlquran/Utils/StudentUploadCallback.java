/*
 * Handles the Student returned by the server. When the body carries a message, it is stored as the
 * only row of aq_students and the chain continues with fetchMessages. The database comes from
 * QuranDatabase.getInstance, not owner.database.
 */
package com.belnorex.apps.ahlquran.Utils;

import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.model.Student;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StudentUploadCallback implements Callback<Student> {

    private final DataUpdater owner;

    StudentUploadCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<Student> call, Throwable t) {
        // A failure continues with fetchMessages without closing the dialog.
        owner.fetchMessages();
    }

    @Override
    public void onResponse(Call<Student> call, Response<Student> response) {
        if (response.body() != null && response.body().getMessage() != null) {
            Student s = response.body();
            QuranDatabase database = QuranDatabase.getInstance(owner.context);
            database.open();
            database.deleteAll("aq_students");
            database.insertStudent(s);
            database.close();
            owner.fetchMessages();
        }
        // The dialog is dismissed after every response, including right after fetchMessages is
        // called. A reply without a body or message ends the chain here.
        owner.progressDialog.dismiss();
    }
}
