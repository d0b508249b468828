/*
 * Runs when a data sync finishes. It reaches the adapter's fragment manager through the owning
 * UpdateClickListener and replaces myContainer with a new QuizCandidatesFragment.
 */
package com.belnorex.apps.ahlquran.quiz;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.UpdateCallback;

class RetryAfterActionListener implements UpdateCallback {
    RetryAfterActionListener(UpdateClickListener updateClickListener) {
        this.owner = updateClickListener;
    }
    final UpdateClickListener owner;
    @Override
    public void onComplete() {
       // Any exception from the transaction is swallowed, leaving the current screen as it is.
       try {
           FragmentTransaction fragmentT = owner.adapter.fragmentManager.beginTransaction();
           fragmentT.replace(R.id.myContainer, QuizCandidatesFragment.newInstance());
           fragmentT.addToBackStack("tag");
           fragmentT.commit();
       }catch (Exception e){}
    }
}
