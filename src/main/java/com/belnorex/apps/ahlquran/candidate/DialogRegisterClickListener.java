/*
 * Handles a click inside a NiftyDialogBuilder dialog: it closes the dialog, then replaces the
 * shared container with a new CandidateFragment2. The change goes onto the back stack, so Back
 * restores the previous fragment.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DialogRegisterClickListener implements View.OnClickListener {

    final ParticipateFragment fragment;
     final NiftyDialogBuilder dialog;

     DialogRegisterClickListener(ParticipateFragment mainFragment, NiftyDialogBuilder customDialog) {
         this.fragment = mainFragment;
         this.dialog = customDialog;
     }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the transaction starts. The fragment manager is read from
        // ParticipateFragment at click time, so that fragment must still be attached when the
        // click arrives.
        dialog.dismiss();
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.myContainer, CandidateFragment2.newInstance());
        fragmentTransaction.addToBackStack("التسجيل");
        fragmentTransaction.commit();
    }
}
