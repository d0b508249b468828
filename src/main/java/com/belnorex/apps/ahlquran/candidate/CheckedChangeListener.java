/*
 * Keeps the registration form's terms-agreement flag in step with its checkbox and tints the
 * checkbox label to show that state.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.widget.CompoundButton;

import com.belnorex.apps.ahlquran.R;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final RegistrationFragment form;

    CheckedChangeListener(RegistrationFragment form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked gives the primary color and true, unchecked gives grey and false, so the flag
        // always follows the latest toggle.
        if (isChecked) {
            form.termsCheckBox.setTextColor(form.getResources().getColor(R.color.colorPrimary));
            form.termsConditionsAgreed = true;
        } else {
            form.termsCheckBox.setTextColor(form.getResources().getColor(R.color.grey_600));
            form.termsConditionsAgreed = false;
        }
    }
}
