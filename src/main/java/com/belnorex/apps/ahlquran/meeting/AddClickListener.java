/*
 * Click handler on the meetings screen that replaces the content of R.id.myContainer with a new
 * AddMeetingFragment and puts the change on the back stack, so Back returns to the list.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;

class AddClickListener implements  View.OnClickListener {
    final MeetingsFragment owner;

    AddClickListener( MeetingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick( View view) {
        FragmentTransaction transaction = owner.getFragmentManager().beginTransaction();
        transaction.replace( R.id.myContainer, AddMeetingFragment.newInstance());
        transaction.addToBackStack("tag");
        transaction.commit();
    }
}
