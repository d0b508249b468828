/*
 * Only fixes the key; the saving itself happens in FieldWatcher.afterTextChanged.
 */
package com.belnorex.apps.ahlquran.candidate;

/**
 * Keeps the form's email in the preferences ("field_email"), where bindViews reads it back and
 * clearFields empties it.
 */
class EmailWatcher extends FieldWatcher {
    EmailWatcher(RegistrationFragment form) {
        super(form, "field_email");
    }
}
