/*
 * List callback for a material dialog: the chosen item's text goes into the host
 * RegistrationFragment's memorizationField. Appending an empty string turns the CharSequence into
 * a String.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class ListSelectionCallback implements MaterialDialog.ListCallback {
        final RegistrationFragment host;

        ListSelectionCallback(RegistrationFragment registrationFragment) {
            this.host = registrationFragment;
        }

        @Override
        public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
            this.host.memorizationField.setText(charSequence + "");
        }
    }
