package com.belnorex.apps.ahlquran.message;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.candidate.HomeFragment;

import d.f.a.a.a.e_2;

/**
 * From the login prompt: closes it and opens HomeFragment in the main container.
 */
class LoginClickListener implements View.OnClickListener {

    final ComposeMessageFragment fragment;
    final e_2 dialog;

    LoginClickListener( final ComposeMessageFragment fragment, final e_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View view ){

        // Dismissed before the transaction so the dialog does not stay over the new screen.
        dialog.dismiss();
        FragmentTransaction transaction = fragment.getFragmentManager().b();
        transaction.b(R.id.myContainer, HomeFragment.newInstance());
        // Added to the back stack under this name, so Back returns to the compose screen.
        transaction.a("التسجيل");
        transaction.a();

    }
}
