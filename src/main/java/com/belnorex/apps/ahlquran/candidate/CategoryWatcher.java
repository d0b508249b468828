package com.belnorex.apps.ahlquran.candidate;

import android.text.Editable;
import android.text.TextWatcher;

import com.belnorex.apps.ahlquran.MainActivity2;

/**
 * Keeps the form's category in the preferences ("field_categorie"), where bindViews reads it back and
 * clearFields empties it.
 */
class CategoryWatcher implements TextWatcher {
    final RegistrationFragment form;

    CategoryWatcher(RegistrationFragment form) {
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        MainActivity2.prefs.edit().putString("field_categorie", s.toString()).commit();
    }
}
