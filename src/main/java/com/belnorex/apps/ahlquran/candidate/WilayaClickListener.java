/*
 * Opens the commune dialog for the chosen wilaya. While form.selectedItem is still 0, meaning no
 * wilaya is chosen, it shows an error toast asking for the wilaya first.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import es.dmoral.toasty.Toasty;

class WilayaClickListener implements View.OnClickListener {
    final RegistrationFragment form;

    WilayaClickListener(RegistrationFragment form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        if (form.selectedItem != 0) {
            form.showCommuneDialog(form.selectedItem);
        } else {
            Toasty.error(form.getContext(), " قم باختيار الولاية أولا", 3000).show();
        }
    }

}
