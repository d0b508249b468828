/*
 * Click handler that asks its RegistrationFragment to show the category dialog; it keeps no state
 * beyond that host.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final RegistrationFragment host;

    RefreshClickListener(RegistrationFragment registrationFragment) {
        this.host = registrationFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.showCategoryDialog();
    }
}
