/*
 * Handles the credential check reply, where the server message decides the path. "not_existe"
 * shows a login error. "existe" saves the account to shared preferences, registers the user with
 * OneSignal through the activity, and requests the profile for the account's role id.
 */
package com.belnorex.apps.ahlquran;

import android.widget.Toast;

import com.belnorex.apps.ahlquran.model.AuthResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginResponseCallback implements Callback<AuthResponse> {
    final LoginActivity activity;

    LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<AuthResponse> call, Throwable t) {
        activity.loadingDialog.dismiss();
        // A fixed generic message is shown and the throwable is never read, which is why
        // onResponse can pass null.
        Toast.makeText(activity.context, "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
        if (response.body() == null) {
            // An empty body, as Retrofit gives for an HTTP error status, is handled like a network
            // failure.
            onFailure(call, null);
            return;
        }
        String message = response.body().getMessage();
        if (message.equals("not_existe")) {
            activity.loadingDialog.dismiss();
            activity.showLoginError();
        } else if (message.equals("existe")) {
            activity.credentials = response.body();

            activity.editor.putString("username", activity.credentials.getUsername());
            activity.editor.putString("current_pass", activity.credentials.getPassword());
            activity.editor.putString("role", activity.credentials.getRole());
            activity.editor.putInt("user_id", activity.credentials.getId());
            activity.editor.putInt("role_id", activity.credentials.getRoleId());
            activity.editor.putInt("school_id", activity.credentials.getSchoolId());
            activity.editor.commit();

            activity.registerOneSignalUser(activity.credentials.getId(), activity.credentials.getRoleId());

            // Role id 5 fetches teacher info, 4 fetches student info and 2 fetches admin info. Any
            // other id starts no fetch, and this path does not dismiss the loading dialog.
            switch (activity.credentials.getRoleId()) {
                case 5:
                    activity.fetchTeacherInfo(activity.credentials.getId());
                    break;
                case 4:
                    activity.fetchStudentInfo(activity.credentials.getId());
                    break;
                case 2:
                    activity.fetchAdminInfo(activity.credentials.getId());
                    break;
            }
        }
    }
}
