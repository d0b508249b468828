/*
 * Last step of a candidate login, run after fetchCoins. It reads the coin balance from the
 * response message, saves it in MainActivity2 and its preferences, then shows the success toast
 * and replaces the container with CandidateFragment2. onFailure does the same navigation without
 * touching the balance, so a failed coins request still completes the login.
 */
package com.belnorex.apps.ahlquran.candidate;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Response2;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CoinsCallback implements Callback<Response2> {
    final LoginFragment fragment;

    CoinsCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<Response2> call, Throwable t) {
        fragment.progressDialog.dismiss();
        Toasty.success(fragment.context, "تم تسجيل الدخول بنجاح").show();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.myContainer, CandidateFragment2.newInstance());
        fragmentTransaction.addToBackStack("التسجيل");
        fragmentTransaction.commit();
    }

    @Override
    public void onResponse(Call<Response2> call, Response<Response2> response) {
        if (response.body() != null && response.body().getMessage() != null) {
            String coinsStr = response.body().getMessage();
            // A message that is not a valid integer, such as "12a", falls into the empty catch and
            // saves 0 as the balance, while "42" saves 42.
            int coins = 0;
            try {
                coins = Integer.valueOf(coinsStr);
            } catch (Exception ignored) {
            }
            MainActivity2.coins = coins;
            MainActivity2.prefsEditor.putInt("coin", coins);
            MainActivity2.prefsEditor.commit();
            MainActivity2.pointsView.setText("" + coins);
        }
        Toasty.success(fragment.context, "تم تسجيل الدخول بنجاح").show();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.myContainer, CandidateFragment2.newInstance());
        fragmentTransaction.addToBackStack("التسجيل");
        fragmentTransaction.commit();
        fragment.progressDialog.dismiss();
    }
}
