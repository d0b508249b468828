/*
 * Guards the login button: with a network it runs the form's validation rules and calls
 * attemptLogin only if they all pass; without one it shows a no-internet dialog.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

class ValidateClickListener implements View.OnClickListener {

    final LoginFragment form;
    final AwesomeValidation validation;

    ValidateClickListener(LoginFragment form, AwesomeValidation validation) {
        this.form = form;
        this.validation = validation;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(form.getContext())) {
            // When validate() returns false the screen stays as it is and no login attempt is
            // made.
            if (validation.validate()) {
                form.attemptLogin();

            }
        } else
            DialogHelper.showRewardDialog(form.context, "تحقق من الاتصال بالانترنت", "لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
    }
}
