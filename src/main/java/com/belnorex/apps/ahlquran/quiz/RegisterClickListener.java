package com.belnorex.apps.ahlquran.quiz;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.contest.RegisterFragment;

class RegisterClickListener implements View.OnClickListener {

    final QuizCandidatesFragment fragment;
    RegisterClickListener(QuizCandidatesFragment fragment){

        this.fragment = fragment ;
    }
    @Override
    public void onClick(View v) {
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().b();
        fragmentTransaction.b(R.id.myContainer, RegisterFragment.newInstance());
        fragmentTransaction.a("التسجيل");
        fragmentTransaction.a();
    }
}
