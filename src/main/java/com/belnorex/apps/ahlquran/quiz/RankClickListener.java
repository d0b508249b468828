/*
 * Click handler that replaces the main container's content with a new ranking screen. It pushes
 * the transaction on the back stack so Back returns to the quiz list.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.rank.RankFragment;

class RankClickListener implements View.OnClickListener {
    final QuizCandidatesFragment fragment;
    RankClickListener(QuizCandidatesFragment fragment){

        this.fragment = fragment ;
    }
    @Override
    public void onClick(View v) {

        // Uses the candidates fragment's manager, so the fragment must be attached at click time.
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.myContainer, RankFragment.newInstance());
        fragmentTransaction.addToBackStack("التسجيل");
        fragmentTransaction.commit();

    }
}
