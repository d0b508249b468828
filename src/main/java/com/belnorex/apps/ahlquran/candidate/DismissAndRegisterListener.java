/*
 * Closes the dialog and moves the container to the second candidate screen, recording the step on
 * the back stack.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class DismissAndRegisterListener implements View.OnClickListener {

    final RegistrationFragment form;
    final NiftyDialogBuilder dialog;

    DismissAndRegisterListener(RegistrationFragment form, NiftyDialogBuilder dialog) {
        this.form = form;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The manager is fetched from the form at click time.
        FragmentManager fragmentManager = form.getFragmentManager();
        Fragment newFragment = CandidateFragment2.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.myContainer, newFragment);
        // Adding to the back stack lets Back return from the new screen to the registration form
        // instead of leaving the container empty of it.
        transaction.addToBackStack("التسجيل");
        transaction.commit();
    }
}
