/*
 * Confirmed sync action. It dismisses the NiftyDialogBuilder dialog, then starts a DataUpdater
 * sync with false as its flag. SyncCompleteCallback reaches the activity through this listener's
 * activity field.
 */
package com.belnorex.apps.ahlquran;

import android.view.View;

import com.belnorex.apps.ahlquran.Utils.DataUpdater;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class SyncClickListener implements View.OnClickListener{
    final MainActivity2 activity;
    final NiftyDialogBuilder dialog;

    SyncClickListener(MainActivity2 activity, NiftyDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Sync
        new DataUpdater(activity, false, new SyncCompleteCallback(this)).startSync();
    }
}
