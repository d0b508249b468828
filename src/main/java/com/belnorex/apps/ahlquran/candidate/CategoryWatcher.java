/*
 * Only fixes the key; the saving itself happens in FieldWatcher.afterTextChanged after every
 * change.
 */
package com.belnorex.apps.ahlquran.candidate;

/**
 * Keeps the form's category in the preferences ("field_categorie"), where bindViews reads it back and
 * clearFields empties it.
 */
class CategoryWatcher extends FieldWatcher {
    CategoryWatcher(RegistrationFragment form) {
        super(form, "field_categorie");
    }
}
