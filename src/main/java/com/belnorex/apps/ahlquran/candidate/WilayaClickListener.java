package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import h.a.a.d_2;

/**
 * Opens the commune list for the chosen wilaya.
 */
class WilayaClickListener implements View.OnClickListener {
    final RegistrationFragment form;

    WilayaClickListener(RegistrationFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // A value of zero means no wilaya has been chosen yet, so the user is asked to choose one
        // first.
        if (form.unusedCount != 0) {
            form.showCommuneDialog(form.unusedCount);
        } else {
            d_2.a(form.getContext(), " قم باختيار الولاية أولا", 3000).show();
        }
    }

}
