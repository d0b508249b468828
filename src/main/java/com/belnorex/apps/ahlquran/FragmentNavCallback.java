package com.belnorex.apps.ahlquran;

import androidx.fragment.app.Q;

import com.belnorex.apps.ahlquran.Utils.UpdateCallback;
import com.belnorex.apps.ahlquran.candidate.LoginFragment;
import com.belnorex.apps.ahlquran.quiz.QuizCandidatesFragment;

class FragmentNavCallback implements UpdateCallback{
    final MainActivity2 activity;; FragmentNavCallback(MainActivity2 activity){
        this.activity=activity;
    }

    @Override
    public void onComplete() {
        if (MainActivity2.juryId != 0) {
            Q transaction2 = activity.fragmentManager.b();
            transaction2.b(R.id.myContainer, QuizCandidatesFragment.newInstance());
            transaction2.a("الشركاء والرعاة");
            transaction2.a();

        } else if (MainActivity2.userId != 0) {
            Q transaction1 = activity.fragmentManager.b();
            transaction1.b(R.id.myContainer, QuizCandidatesFragment.newInstance());
            transaction1.a("الشركاء والرعاة");
            transaction1.a();
        }
        else {
            Q transaction1 = activity.fragmentManager.b();
            transaction1.b(R.id.myContainer, LoginFragment.newInstance());
            transaction1.a("التسجيل");
            transaction1.a();
        }
    }
}
