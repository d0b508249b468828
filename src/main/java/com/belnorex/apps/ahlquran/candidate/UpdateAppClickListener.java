/*
 * Sends the user to the store page of whatever package id the running build carries, read from the
 * fragment's context. The dialog reference is held but never dismissed.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

/**
 * The update dialog's button: opens the app's store page. The dialog stays, so a forced update
 * keeps blocking the screen.
 */
class UpdateAppClickListener implements View.OnClickListener {
    final CandidateFragment2 fragment;
    final NiftyDialogBuilder dialog;

    UpdateAppClickListener(CandidateFragment2 fragment, NiftyDialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The market: scheme is handled by the store app, and the id comes from getPackageName, so
        // no id is written into the code.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + fragment.context.getPackageName())));
    }
}
