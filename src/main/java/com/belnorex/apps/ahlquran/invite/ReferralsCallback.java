/*
 * Handles the referral-list request started by RegisterFragment.fetchReferrals. Every outcome
 * dismisses the loading dialog. Only a non-empty body changes the screen: it relabels the share
 * button, replaces the message text and fills the adapter before attaching it to the list.
 */
package com.belnorex.apps.ahlquran.invite;

import com.belnorex.apps.ahlquran.data.model.response.Person;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReferralsCallback implements Callback<ArrayList<Person>> {
    final RegisterFragment fragment;

    ReferralsCallback(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public void onFailure(Call<ArrayList<Person>> call, Throwable th) {
        this.fragment.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Call<ArrayList<Person>> call, Response<ArrayList<Person>> response) {
        this.fragment.referrals = response.body();
        // Retrofit gives a null body for error HTTP codes. A null body or an empty list leaves the
        // default texts and a list with no adapter.
        if (this.fragment.referrals != null && !this.fragment.referrals.isEmpty()) {
            this.fragment.shareButton.setText("دعوة المزيد من الأصدقاء");
            this.fragment.messageView.setText("لقد قام المتسابقون التالية أسماؤهم بالمشاركة في المسابقة بعد دعوتك لهم");
            this.fragment.adapter.addAll(this.fragment.referrals);
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
        }
        this.fragment.loadingDialog.dismiss();
    }
}
