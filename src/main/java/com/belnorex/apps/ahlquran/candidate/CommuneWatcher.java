/*
 * Only fixes the key; the saving itself happens in FieldWatcher.afterTextChanged.
 */
package com.belnorex.apps.ahlquran.candidate;

/**
 * Keeps the form's commune in the preferences ("field_commune"), where bindViews reads it back and
 * clearFields empties it.
 */
class CommuneWatcher extends FieldWatcher {
    CommuneWatcher(RegistrationFragment form) {
        super(form, "field_commune");
    }
}
