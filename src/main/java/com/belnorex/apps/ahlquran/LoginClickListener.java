/*
 * Login button handler. Login is attempted only when the device has a network connection and every
 * field rule in the AwesomeValidation instance passes.
 */
package com.belnorex.apps.ahlquran;

import android.view.View;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final AwesomeValidation validation;

    LoginClickListener(LoginActivity activity, AwesomeValidation validation) {
        this.activity = activity;
        this.validation = validation;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // validate() is reached only when online, so an offline tap shows the no-internet
            // dialog without marking field errors.
            if (validation.validate())
                activity.attemptLogin();
        } else {
            DialogHelper.showRewardDialog(
                    activity,
                    "تحقق من الاتصال بالانترنت",
                    "لتسجيل الدخول يجب ان تكون متصلا بالانترنت",
                    R.drawable.ic_no_internet);
        }
    }
}
