/*
 * Handles the server's reply to a registration request, keyed on the reply's message text. On
 * success it stores the new user's id, email, category, full name and type in SharedPreferences
 * and in MainActivity2's static mirrors. It then updates the navigation header and clears the
 * form. Finally, it either claims a referral reward or shows a success dialog.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.util.Log;
import android.widget.Toast;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Registration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegisterCallback implements Callback<Registration> {
        final RegistrationFragment host;

        RegisterCallback(RegistrationFragment registrationFragment) {
            this.host = registrationFragment;
        }

        @Override
        public void onFailure(Call<Registration> call, Throwable th) {
            this.host.progressDialog.dismiss();
            Toast.makeText(this.host.getContext(),  "أعد المحاولة بعد دقائق", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onResponse(Call<Registration> call, Response<Registration> response) {
            // A reply with no body is treated as a network failure. onFailure shows the retry
            // toast and dismisses the progress dialog, hence the early return.
            if (response.body() == null) {
                onFailure(call, null);
                return;
            }
            String messageAdd = response.body().getMessageAdd();
            Log.d("insert_candidat", "" + messageAdd);
            // Matching is exact and case-sensitive. Any message other than "duplicate" or "Succes"
            // changes nothing, and only the progress dialog is closed.
            if (messageAdd.equals("duplicate")) {
                this.host.showDuplicateEmailDialog();
            } else {
                if (messageAdd.equals("Succes")) {
                    int id = response.body().getId();
                    // Each value goes both into the preferences editor and into the matching
                    // static field, so the running app and a later launch see the same user.
                    MainActivity2.prefsEditor.putInt("user_id", id);
                    MainActivity2.userId = id;
                    MainActivity2.prefsEditor.putString("user_email", this.host.request.getEmail());
                    MainActivity2.userEmail = this.host.request.getEmail();
                    MainActivity2.prefsEditor.putInt("user_categorie", this.host.request.getCategorieId());
                    MainActivity2.userCategory = this.host.request.getCategorieId();
                    MainActivity2.prefsEditor.putString("user_fullname", this.host.request.getFirstName() + " " + this.host.request.getLastName());
                    MainActivity2.userFullName = this.host.request.getFirstName() + " " + this.host.request.getLastName();
                    MainActivity2.nameView.setText(MainActivity2.userFullName);
                    MainActivity2.dashboardView.setText("لوحة التحكم");
                    MainActivity2.accountTypeView.setText("متسابق");
                    MainActivity2.prefsEditor.putString("user_type", "متسابق");
                    // commit writes the preferences synchronously, before the form is cleared and
                    // the referral check reads prefs.
                    MainActivity2.prefsEditor.commit();
                    // Runs after every value has been read from host.request.
                    this.host.clearFields();
                    // A non-zero referral value from preferences sends the reward claim, keyed by
                    // the new user id, in place of the plain success dialog.
                    this.host.referralCoins = MainActivity2.prefs.getInt("reffered_by", 0);
                    if (this.host.referralCoins != 0) {
                        this.host.claimReferralReward(id);
                    } else {
                        this.host.showRewardDialog(this.host.context, "هنيئا لك", "تم تسجيل البيانات بفضل الله", R.drawable.ic_smile);
                    }
                }
            }
            // Reached on every path with a body, including duplicate and unrecognised messages.
            this.host.progressDialog.dismiss();
        }
    }
