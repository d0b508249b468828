/*
 * Only fixes the key; the saving itself happens in FieldWatcher.afterTextChanged.
 */
package com.belnorex.apps.ahlquran.candidate;

/**
 * Keeps the form's wilaya in the preferences ("field_willaya"), where bindViews reads it back and
 * clearFields empties it.
 */
class WilayaWatcher extends FieldWatcher {
    WilayaWatcher(RegistrationFragment form) {
        super(form, "field_willaya");
    }
}
