package com.belnorex.apps.ahlquran.candidate;

import android.text.Editable;
import android.text.TextWatcher;

import com.belnorex.apps.ahlquran.MainActivity2;

/**
 * Keeps the form's memorised amount in the preferences ("field_mi9dar"), where bindViews reads it back and
 * clearFields empties it.
 */
class MemorizationWatcher implements TextWatcher {
    final RegistrationFragment form;

    MemorizationWatcher(RegistrationFragment form) {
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
        MainActivity2.prefs.edit().putString("field_mi9dar", s.toString()).commit();
    }
}
