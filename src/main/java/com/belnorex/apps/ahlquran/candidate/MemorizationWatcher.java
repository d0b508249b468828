/*
 * Only fixes the key; the saving itself happens in FieldWatcher.afterTextChanged after every
 * change.
 */
package com.belnorex.apps.ahlquran.candidate;

/**
 * Keeps the form's memorised amount in the preferences ("field_mi9dar"), where bindViews reads it back and
 * clearFields empties it.
 */
class MemorizationWatcher extends FieldWatcher {
    MemorizationWatcher(RegistrationFragment form) {
        super(form, "field_mi9dar");
    }
}
