/*
 * Dismisses the NiftyDialogBuilder dialog and starts a DataUpdater sync with false as its flag. On
 * completion, TrialExpiredCallback reaches MainActivity2 through this listener's activity field.
 */
package com.belnorex.apps.ahlquran;

import android.view.View;

import com.belnorex.apps.ahlquran.Utils.DataUpdater;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class RenewClickListener implements View.OnClickListener {
    final MainActivity2 activity;
    final NiftyDialogBuilder dialog;

    RenewClickListener(MainActivity2 activity, NiftyDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // sync
        new DataUpdater(activity, false, new TrialExpiredCallback(this)).startSync();
    }
}
