/*
 * Opens the gift screen by replacing the contents of myContainer with a new GiftFragment. The
 * transaction goes on the back stack, so pressing back returns to the referral list.
 */
package com.belnorex.apps.ahlquran.invite;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;

class ShowInviteListener implements View.OnClickListener {

    final RegisterFragment fragment;

    ShowInviteListener(RegisterFragment registerFragment2) {
        this.fragment = registerFragment2;
    }

    @Override
    public void onClick(View view) {
        FragmentTransaction beginTransaction = this.fragment.getFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.myContainer, GiftFragment.newInstance());
        beginTransaction.addToBackStack("التسجيل");
        beginTransaction.commit();
    }
}
