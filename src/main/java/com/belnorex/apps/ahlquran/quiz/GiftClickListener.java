/*
 * Click handler that replaces whatever fills the main container with a new gift screen. It adds
 * the transaction to the back stack so Back returns to the quiz list.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.invite.GiftFragment;

class GiftClickListener implements View.OnClickListener {
    final QuizCandidatesFragment fragment;
    GiftClickListener(QuizCandidatesFragment fragment){

        this.fragment = fragment ;
    }
    @Override
    public void onClick(View v) {
        // Uses the candidates fragment's own manager, so the fragment must be attached when the
        // click happens.
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.myContainer, GiftFragment.newInstance());
        fragmentTransaction.addToBackStack("التسجيل");
        fragmentTransaction.commit();
    }
}
