/*
 * Forwards the click to the form, which builds and shows the dialog itself; this class holds only
 * the form reference.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

/**
 * Opens the memorised-amount choice dialog on the registration screen.
 */
class MemorizationClickListener implements View.OnClickListener {
    final RegistrationFragment form;

    MemorizationClickListener(RegistrationFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.showMemorizationDialog();
    }
}
