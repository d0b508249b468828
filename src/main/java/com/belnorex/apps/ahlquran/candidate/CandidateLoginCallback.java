/*
 * Handles the server's reply to a candidate login that LoginFragment.loginCandidate starts. The
 * reply's messageAdd string picks the outcome. "not_existe" closes the progress dialog and opens
 * the fragment's login error dialog. "existe" saves the candidate's id, email, full name and
 * account type in MainActivity2's static fields and its preferences editor, then calls fetchCoins,
 * whose CoinsCallback finishes the login.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.util.Log;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.data.model.response.Registration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CandidateLoginCallback implements Callback<Registration> {
    final LoginFragment fragment;

    CandidateLoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onFailure(Call<Registration> call, Throwable t) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
    }

    public void onResponse(Call<Registration> call, Response<Registration> response) {
        Registration body = response.body();
        String message = body != null ? body.getMessageAdd() : null;
        Log.d("insert_candidat", "" + message);
        // A missing body, or a body without a message, goes through onFailure with a null
        // throwable, so the user gets the same generic error toast as for a network failure.
        if (message == null) {
            onFailure(call, null);
            return;
        }
        if (message.equals("not_existe")) {
            fragment.progressDialog.dismiss();
            fragment.showLoginError();
        } else if (message.equals("existe")) {
            // The progress dialog is not dismissed on this path, because CoinsCallback dismisses
            // it when the coin request ends, whether it succeeds or fails.
            fragment.candidate = response.body();
            int id = response.body().getId();
            MainActivity2.prefsEditor.putInt("user_id", id);
            MainActivity2.userId = id;
            MainActivity2.prefsEditor.putString("user_email", fragment.candidate.getEmail());
            MainActivity2.userEmail = fragment.candidate.getEmail();
            MainActivity2.prefsEditor.putString("user_fullname", fragment.candidate.getFirstName() + " " + fragment.candidate.getLastName());
            MainActivity2.userFullName = fragment.candidate.getFirstName() + " " + fragment.candidate.getLastName();
            MainActivity2.nameView.setText(MainActivity2.userFullName);
            MainActivity2.accountTypeView.setText("متسابق");
            MainActivity2.prefsEditor.putString("user_type", "متسابق");
            // The preferences are committed before the coins request starts, so the saved id and
            // name stay stored even if that request fails.
            MainActivity2.prefsEditor.commit();
            fragment.fetchCoins(id);
        }
    }
}
