/*
 * Handles a click by opening the registration form's wilaya selection dialog; it does not reset
 * anything itself.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final RegistrationFragment form;

    ResetClickListener(RegistrationFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.showWilayaDialog();
    }
}
