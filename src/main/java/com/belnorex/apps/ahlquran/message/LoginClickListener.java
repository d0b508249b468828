/*
 * Closes the given dialog and replaces the content of the activity's myContainer with a new
 * HomeFragment. The transaction runs on the compose fragment's fragment manager.
 */
package com.belnorex.apps.ahlquran.message;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.candidate.HomeFragment;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class LoginClickListener implements View.OnClickListener {

    final ComposeMessageFragment fragment;
    final NiftyDialogBuilder dialog;

    LoginClickListener( final ComposeMessageFragment fragment, final NiftyDialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View view ){

        // The dialog is dismissed before the fragment swap, so it is not left over the new screen.
        dialog.dismiss();
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.replace(R.id.myContainer, HomeFragment.newInstance());
        // Adding the replace to the back stack lets Back return to the compose screen.
        transaction.addToBackStack("التسجيل");
        transaction.commit();

    }
}
