/*
 * Handles the server's reply to a jury login that LoginFragment.loginJury starts. "existe" saves
 * the jury id, email, full name and account type in MainActivity2 and its preferences, shows a
 * success toast and replaces the container with JuryFragment. "not_existe" opens the login error
 * dialog. No further request follows, unlike the candidate flow, so the progress dialog is
 * dismissed at the end of onResponse whatever the message is.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.util.Log;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Account;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JuryLoginCallback implements Callback<Account> {
    final LoginFragment fragment;

    JuryLoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<Account> call, Throwable t) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), "توجد مشكلة ما .. حاول لاحقا", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<Account> call, Response<Account> response) {
        String message = response.body() != null ? response.body().getMessageAdd() : null;
        Log.d("insert_candidat", "" + message);
        // The constant goes first in each equals call, so a null body or message matches neither
        // branch and only the dialog is dismissed, with no toast.
        if ("not_existe".equals(message)) {
            fragment.showLoginError();
        } else if ("existe".equals(message)) {
            fragment.jury = response.body();
            int juryId = response.body().getId();
            // The id goes into jury_id and MainActivity2.juryId instead of the user_id slot.
            // LoginFragment.onCreateView checks juryId first when it decides which screen to jump
            // to.
            MainActivity2.prefsEditor.putInt("jury_id", juryId);
            MainActivity2.juryId = juryId;
            MainActivity2.prefsEditor.putString("user_email", fragment.jury.getEmail());
            MainActivity2.userEmail = fragment.jury.getEmail();
            // Account spells its getters getFirstname and getLastname. The full name is still
            // built as first and last joined by one space, the same format the candidate flow
            // uses.
            MainActivity2.prefsEditor.putString("user_fullname", fragment.jury.getFirstname() + " " + fragment.jury.getLastname());
            MainActivity2.userFullName = fragment.jury.getFirstname() + " " + fragment.jury.getLastname();
            MainActivity2.nameView.setText(MainActivity2.userFullName);
            MainActivity2.accountTypeView.setText("محكم");
            MainActivity2.prefsEditor.putString("user_type", "محكم");
            MainActivity2.prefsEditor.commit();
            Toasty.success(fragment.context, "تم تسجيل الدخول بنجاح").show();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.myContainer, JuryFragment.newInstance());
            fragmentTransaction.addToBackStack("التسجيل");
            fragmentTransaction.commit();
        }
        fragment.progressDialog.dismiss();
    }
}
