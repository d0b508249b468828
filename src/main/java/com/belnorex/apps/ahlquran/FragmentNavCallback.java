/*
 * Runs after an update completes and swaps the content of R.id.myContainer in MainActivity2, based
 * on the static ids that class holds. A nonzero juryId or userId opens QuizCandidatesFragment;
 * otherwise LoginFragment opens. Each replacement is added to the back stack, so Back returns to
 * the screen it replaced.
 */
package com.belnorex.apps.ahlquran;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.Utils.UpdateCallback;
import com.belnorex.apps.ahlquran.candidate.LoginFragment;
import com.belnorex.apps.ahlquran.quiz.QuizCandidatesFragment;

class FragmentNavCallback implements UpdateCallback{
    final MainActivity2 activity;; FragmentNavCallback(MainActivity2 activity){
        this.activity=activity;
    }

    @Override
    public void onComplete() {
        // juryId is checked first, so when both ids are set the jury branch runs; both nonzero
        // branches open the same fragment under the same back-stack name.
        if (MainActivity2.juryId != 0) {
            FragmentTransaction transaction2 = activity.fragmentManager.beginTransaction();
            transaction2.replace(R.id.myContainer, QuizCandidatesFragment.newInstance());
            transaction2.addToBackStack("الشركاء والرعاة");
            transaction2.commit();

        } else if (MainActivity2.userId != 0) {
            FragmentTransaction transaction1 = activity.fragmentManager.beginTransaction();
            transaction1.replace(R.id.myContainer, QuizCandidatesFragment.newInstance());
            transaction1.addToBackStack("الشركاء والرعاة");
            transaction1.commit();
        }
        else {
            FragmentTransaction transaction1 = activity.fragmentManager.beginTransaction();
            transaction1.replace(R.id.myContainer, LoginFragment.newInstance());
            transaction1.addToBackStack("التسجيل");
            transaction1.commit();
        }
    }
}
