/*
 * Only fixes the key; the saving itself happens in FieldWatcher.afterTextChanged.
 */
package com.belnorex.apps.ahlquran.candidate;

/**
 * Keeps the form's phone in the preferences ("field_phone"), where bindViews reads it back and
 * clearFields empties it.
 */
class PhoneWatcher extends FieldWatcher {
    PhoneWatcher(RegistrationFragment form) {
        super(form, "field_phone");
    }
}
