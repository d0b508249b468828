/*
 * Routes the registration confirm button to the form's terms dialog, passing the form's context
 * and the confirm icon.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.belnorex.apps.ahlquran.R;

class ConfirmClickListener implements View.OnClickListener {

    final RegistrationFragment form;

    ConfirmClickListener(RegistrationFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.showTermsDialog(form.context, R.drawable.ic_confirm);
    }
}
