/*
 * Closes the locked-level dialog, then starts a DataUpdater sync with the adapter's context and a
 * true flag. It passes a RetryAfterActionListener, which reopens the level list once the sync
 * completes.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

import com.belnorex.apps.ahlquran.Utils.DataUpdater;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class UpdateClickListener implements View.OnClickListener {
    UpdateClickListener(CandidateAdapter adapter, NiftyDialogBuilder dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    final CandidateAdapter adapter;
    final NiftyDialogBuilder dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DataUpdater updater = new DataUpdater(adapter.context,true, new RetryAfterActionListener(this));
        updater.startSync();

    }
}
