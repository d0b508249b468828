/*
 * Handles the server reply to the admin profile request made after login. A reply with a body and
 * a non-null message counts as success. On success the profile fields are written to the
 * activity's shared preferences editor and committed, then MainActivity2 replaces the login
 * screen. Every reply ends by closing the loading dialog.
 */
package com.belnorex.apps.ahlquran;

import android.content.Intent;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.model.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AdminLoginCallback implements Callback<UserProfile> {
    final LoginActivity activity;

    AdminLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<UserProfile> call, Throwable t) {
        activity.loadingDialog.dismiss();
        // The empty-string prefix makes a null exception message show as the text "null".
        Toast.makeText(activity.context, "" + t.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
        if (response.body() != null && response.body().getMessage() != null) {
            UserProfile admin = response.body();

            activity.editor.putInt("admin_id", admin.getId());
            activity.editor.putString("admin_name", admin.getName());
            activity.editor.putString("admin_phone", admin.getPhone());
            activity.editor.putString("admin_present_address", admin.getPresentAddress());
            activity.editor.putString("admin_email", admin.getEmail());
            activity.editor.putString("admin_gender", admin.getGender());
            activity.editor.putString("admin_dob", admin.getDob());
            activity.editor.putString("admin__image", admin.getPhoto());

            // commit is synchronous, so the admin values are stored before MainActivity2 starts.
            activity.editor.commit();

            Intent i = new Intent(activity, MainActivity2.class);
            activity.startActivity(i);
            activity.finish();
        }
        activity.loadingDialog.dismiss();
    }
}
