package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;

import d.f.a.a.a.e_2;

/**
 * Closes the dialog and opens candidate registration in the same container.
 */
class DismissAndRegisterListener implements View.OnClickListener {

    final RegistrationFragment form;
    final e_2 dialog;

    DismissAndRegisterListener(RegistrationFragment form, e_2 dialog) {
        this.form = form;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss before navigating so the dialog is not left over the new screen.
        dialog.dismiss();
        FragmentManager fragmentManager = form.getFragmentManager();
        Fragment newFragment = CandidateRegistrationFragment.newInstance();
        FragmentTransaction transaction = fragmentManager.b();
        transaction.b(R.id.myContainer, newFragment);
        // Back returns to the previous form.
        transaction.a("التسجيل");
        transaction.a();
    }
}
