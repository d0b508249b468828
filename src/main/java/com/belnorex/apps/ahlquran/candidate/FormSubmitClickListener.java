/*
 * Guards the registration send. It reads the form's fields and flags directly, stops at the first
 * failed check with one message, and calls submitRegistration only when every check passes.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

import es.dmoral.toasty.Toasty;

/**
 * The sign-up form's send button: network, the field rules, the choices, the password
 * confirmation and the accepted terms, in that order; the first one missing shows its message.
 */
class FormSubmitClickListener implements View.OnClickListener {
    final RegistrationFragment form;
    final AwesomeValidation validation;

    FormSubmitClickListener(RegistrationFragment form, AwesomeValidation validation) {
        this.form = form;
        this.validation = validation;
    }

    @Override
    public void onClick(View v) {
        // Without a network the dialog is the only feedback and no other check runs.
        if (!NetworkUtils.isNetworkAvailable(form.context)) {
            DialogHelper.showRewardDialog(form.context, "تحقق من الاتصال بالانترنت", " يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
        } else if (validation.validate()) {
            // Empty text means nothing was chosen, and selectedLevel 0 means no category was
            // picked.
            if (form.wilayaField.getText().toString().equals("") || form.communeField.getText().toString().equals("")
                    || form.selectedLevel == 0 || form.memorizationField.getText().toString().equals("")) {
                Toasty.error(form.context, "قم باختيار الولاية والبلدية والفئة ومقدار الحفظ").show();
            } else if (!form.password.getText().toString().equals(form.passwordConfirm.getText().toString())) {
                Toasty.error(form.context, "كلمتا السر غير متطابقتين").show();
            } else if (!form.termsConditionsAgreed) {
                Toasty.error(form.context, "يجب الموافقة على الشروط و الأحكام").show();
            } else {
                form.submitRegistration();
            }
        }
    }
}
