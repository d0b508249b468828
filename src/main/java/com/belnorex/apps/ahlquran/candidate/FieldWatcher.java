/*
 * Base TextWatcher that persists one field, where subclasses only choose the key. Only
 * afterTextChanged acts, so the final text of every edit is what gets stored; the other two
 * callbacks exist because the interface requires them.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.text.Editable;
import android.text.TextWatcher;

import com.belnorex.apps.ahlquran.MainActivity2;

/**
 * The registration form's field watchers: each keeps its field's text in the preferences under
 * its key, where bindViews reads it back and clearFields empties it.
 */
class FieldWatcher implements TextWatcher {
    final RegistrationFragment form;
    final String key;

    FieldWatcher(RegistrationFragment form, String key) {
        this.form = form;
        this.key = key;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // commit() writes synchronously on every change, so the value is stored before the next
        // keystroke; MainActivity2.prefs must already be set up when typing starts.
        MainActivity2.prefs.edit().putString(key, s.toString()).commit();
    }
}
