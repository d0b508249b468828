/*
 * Reports the result of a registration request: any server reply shows the form's success dialog
 * and logs, while a failure to complete the call only logs.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.util.Log;

import com.belnorex.apps.ahlquran.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReferralCallback implements Callback<ResponseBody> {

    final RegistrationFragment form;

    ReferralCallback(RegistrationFragment form) {
        this.form = form;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        form.showRewardDialog(form.context, "هنيئا لك", "تم تسجيل البيانات بفضل الله", R.drawable.ic_smile);
        Log.d("reffer", "onResponse: Succes");
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.d("reffer", "onResponse: Error");
    }
}
