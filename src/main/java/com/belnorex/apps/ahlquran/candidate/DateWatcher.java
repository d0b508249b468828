/*
 * Only fixes the key; the saving itself happens in FieldWatcher.afterTextChanged.
 */
package com.belnorex.apps.ahlquran.candidate;

/**
 * Keeps the form's birth date in the preferences ("field_date"), where bindViews reads it back and
 * clearFields empties it.
 */
class DateWatcher extends FieldWatcher {
    DateWatcher(RegistrationFragment form) {
        super(form, "field_date");
    }
}
