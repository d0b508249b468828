/*
 * Click handler for the dialog's close text. It calls the owner's dismiss, which also hides the
 * keyboard.
 */
package com.belnorex.apps.ahlquran.spinner;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final OptionsDialog owner;

    CloseClickListener(OptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
