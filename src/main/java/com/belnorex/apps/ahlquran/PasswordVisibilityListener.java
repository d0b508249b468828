/*
 * Toggles masking of the login password field from a compound button. Checked shows the typed
 * characters; unchecked masks them again.
 */
package com.belnorex.apps.ahlquran;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    PasswordVisibilityListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(! isChecked) {
            // Changing the transformation method alters only how the text is drawn; the field's
            // content stays the same.
            activity.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            activity.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
