/*
 * Only fixes the key; the saving itself happens in FieldWatcher.afterTextChanged after every
 * change.
 */
package com.belnorex.apps.ahlquran.candidate;

/**
 * Keeps the form's first name in the preferences ("field_firstname"), where bindViews reads it back and
 * clearFields empties it.
 */
class FirstNameWatcher extends FieldWatcher {
    FirstNameWatcher(RegistrationFragment form) {
        super(form, "field_firstname");
    }
}
