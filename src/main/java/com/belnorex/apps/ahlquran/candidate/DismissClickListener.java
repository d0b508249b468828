/*
 * Closes a NiftyDialogBuilder dialog when its button is tapped. HomeFragment.showRewardDialog
 * attaches a new instance to button 1 of each dialog it builds, passing that dialog in.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DismissClickListener implements View.OnClickListener {
    final HomeFragment home;
    final NiftyDialogBuilder dialog;

    DismissClickListener(HomeFragment homeFragment, NiftyDialogBuilder customDialog) {
        this.home = homeFragment;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
