/*
 * Handles the first button of the dialog from showRewardDialog. It dismisses the dialog and swaps
 * a new HomeFragment into the container with id myContainer, then commits the transaction.
 */
package com.belnorex.apps.ahlquran.message;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.candidate.HomeFragment;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class LoginOpenListener implements View.OnClickListener {
    final NiftyDialogBuilder dialog;
    final MessageDetailFragment fragment;

    LoginOpenListener(MessageDetailFragment messageDetailFragment, NiftyDialogBuilder customDialog) {
        this.fragment = messageDetailFragment;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        FragmentTransaction b = this.fragment.getFragmentManager().beginTransaction();
        b.replace(R.id.myContainer, HomeFragment.newInstance());
        // The transaction goes on the back stack, so pressing Back pops it and brings back the
        // message detail fragment.
        b.addToBackStack("التسجيل");
        b.commit();
    }
}
