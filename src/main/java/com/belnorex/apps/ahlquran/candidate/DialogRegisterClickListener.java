package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;

import d.f.a.a.a.e_2;

/**
 * Closes the given dialog and moves to CandidateFragment2.
 */
class DialogRegisterClickListener implements View.OnClickListener {

    final ParticipateFragment fragment;
     final e_2 dialog;

     DialogRegisterClickListener(ParticipateFragment mainFragment, e_2 customDialog) {
         this.fragment = mainFragment;
         this.dialog = customDialog;
     }

    @Override
    public void onClick(View v) {
        // Dismissed before navigating, so the dialog does not outlive the fragment it belongs to.
        dialog.dismiss();
        // Uses the fragment's own manager. This fails if the fragment is no longer attached.
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().b();
        fragmentTransaction.b(R.id.myContainer, CandidateFragment2.newInstance());
        fragmentTransaction.a("التسجيل");
        fragmentTransaction.a();
    }
}
