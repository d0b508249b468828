/*
 * Opens the jury level screen from the jury screen's archive button by swapping the fragment in
 * the shared container and recording the step on the back stack.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;

class ArchiveClickListener implements View.OnClickListener {

    final JuryFragment jury;

    ArchiveClickListener(JuryFragment jury) {
        this.jury = jury;
    }

    @Override
    public void onClick(View v) {
        Fragment newFragment = JuryLevelFragment.newInstance();

        // The manager is asked of the jury fragment at click time rather than captured when the
        // view was built.
        FragmentManager fragmentManager = jury.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.myContainer, newFragment);
        transaction.addToBackStack("التسجيل");
        transaction.commit();
    }
}
