/*
 * Only fixes the key; the saving itself happens in FieldWatcher.afterTextChanged.
 */
package com.belnorex.apps.ahlquran.candidate;

/**
 * Keeps the form's job in the preferences ("field_job"), where bindViews reads it back and
 * clearFields empties it.
 */
class JobWatcher extends FieldWatcher {
    JobWatcher(RegistrationFragment form) {
        super(form, "field_job");
    }
}
