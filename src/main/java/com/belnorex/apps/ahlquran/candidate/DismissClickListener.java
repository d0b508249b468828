package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import d.f.a.a.a.e_2;

/**
 * Close-button handler for the reward dialog; it only dismisses the dialog it was built with and
 * does nothing with the home fragment.
 */
class DismissClickListener implements View.OnClickListener {
    final HomeFragment home;
    final e_2 dialog;

    DismissClickListener(HomeFragment homeFragment, e_2 customDialog) {
        this.home = homeFragment;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
