/*
 * Refresh click on the meetings screen: it replaces the container's content with a new
 * MeetingsFragment, whose onCreateView fetches the list again, and records the change on the back
 * stack.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;

class RegisterClickListener  implements View.OnClickListener {
    final MeetingsFragment owner;

    RegisterClickListener(MeetingsFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onClick( View view) {
        FragmentTransaction transaction = this.owner.getFragmentManager().beginTransaction();
        transaction.replace( R.id.myContainer, MeetingsFragment.newInstance());
        transaction.addToBackStack("التسجيل");
        transaction.commit();

    }
}
