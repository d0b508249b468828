/*
 * On click, writes status 2 into the Bundle shared from ChoiceFragment and attaches it to a new
 * RegistrationFragment. It then replaces the container with that fragment and adds the change to
 * the back stack, so Back restores the choice screen.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.pages.RegistrationFragment;

class RegisterClickListener implements View.OnClickListener {
    final ChoiceFragment parent;
    final  Bundle args ;
    final FragmentManager fragmentManager ;

    RegisterClickListener(ChoiceFragment parent, Bundle extraBudnle, FragmentManager fragmentManager){
   this.parent = parent;
      this.args = extraBudnle;
      this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View v) {
        // Status 2 tells this path apart from ParticipateClickListener's 1. Both listeners write
        // the same key in the same Bundle, so the value is set again on every click.
        args.putInt("status", 2);
        Fragment fragment = new RegistrationFragment();
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.myContainer, fragment);
        fragmentTransaction.addToBackStack("التسجيل");
        fragmentTransaction.commit();
    }
}
