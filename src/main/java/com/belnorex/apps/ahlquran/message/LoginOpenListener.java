package com.belnorex.apps.ahlquran.message;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.candidate.HomeFragment;

import d.f.a.a.a.e_2;

/**
 * First button of the result dialog. It closes the dialog, then builds a transaction on the
 * fragment manager with HomeFragment and the myContainer id.
 */
class LoginOpenListener implements View.OnClickListener {
    final e_2 dialog;
    final MessageDetailFragment fragment;

    LoginOpenListener(MessageDetailFragment messageDetailFragment, e_2 customDialog) {
        this.fragment = messageDetailFragment;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        FragmentTransaction b = this.fragment.getFragmentManager().b();
        b.b(R.id.myContainer, HomeFragment.newInstance());
        b.a("التسجيل");
        b.a();
    }
}
