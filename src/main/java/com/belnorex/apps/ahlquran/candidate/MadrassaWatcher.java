/*
 * Only fixes the key; the saving itself happens in FieldWatcher.afterTextChanged after every
 * change.
 */
package com.belnorex.apps.ahlquran.candidate;

/**
 * Keeps the form's school in the preferences ("field_madrassa"), where bindViews reads it back and
 * clearFields empties it.
 */
class MadrassaWatcher extends FieldWatcher {
    MadrassaWatcher(RegistrationFragment form) {
        super(form, "field_madrassa");
    }
}
