/*
 * Handles a pick in the wilaya list by writing the chosen label into the form and storing its
 * position.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class CitySelectionListener implements MaterialDialog.ListCallback {

    final RegistrationFragment form;

    CitySelectionListener(RegistrationFragment form) {
        this.form = form;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        form.wilayaField.setText(text +"");
        // The dialog index is zero-based, so the first item (which 0) is stored as 1.
        form.selectedItem = 1 + which;
        form.communeField.setHint("اختر بلدية");
    }
}
