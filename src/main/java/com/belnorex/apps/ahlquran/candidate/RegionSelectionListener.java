/*
 * Handles a pick in the commune list by writing its label into the form and storing its position.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class RegionSelectionListener implements MaterialDialog.ListCallback {

    final RegistrationFragment form;

    RegionSelectionListener(RegistrationFragment form) {
        this.form = form;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        form.communeField.setText(text +"");
        // Stored as the zero-based index, unlike the wilaya pick, which adds 1.
        form.pendingCount = which;
    }
}
