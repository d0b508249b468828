/*
 * Click handler for a NiftyDialogBuilder dialog on the add-meeting screen: it closes the dialog,
 * then replaces the container's content with a new MeetingsFragment, which loads the meetings
 * again when its view is created.
 */
package com.belnorex.apps.ahlquran.meeting;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.belnorex.apps.ahlquran.R;

class DismissRegisterListener implements  View.OnClickListener {
    final AddMeetingFragment owner;
    final NiftyDialogBuilder dialog;

    DismissRegisterListener(AddMeetingFragment owner, NiftyDialogBuilder dialog) {
        this.owner=owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        FragmentTransaction transaction = this.owner.getFragmentManager().beginTransaction();
        transaction.replace( R.id.myContainer, MeetingsFragment.newInstance());
        // Because this is a back-stack entry, Back pops the replace and shows the add-meeting form
        // again.
        transaction.addToBackStack("التسجيل");
        transaction.commit();
    }
}
