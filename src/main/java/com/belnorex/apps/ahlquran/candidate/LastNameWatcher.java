/*
 * Only fixes the key; the saving itself happens in FieldWatcher.afterTextChanged after every
 * change.
 */
package com.belnorex.apps.ahlquran.candidate;

/**
 * Keeps the form's last name in the preferences ("field_lastname"), where bindViews reads it back and
 * clearFields empties it.
 */
class LastNameWatcher extends FieldWatcher {
    LastNameWatcher(RegistrationFragment form) {
        super(form, "field_lastname");
    }
}
