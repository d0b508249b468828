/*
 * Click handler for the fourth level button, which opens either the participation form or the
 * results page for level 4 inside myContainer.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.data.model.response.AppConfig;

class Level4ClickListener2 implements View.OnClickListener {
    final Bundle args;
    final FragmentManager fragmentManager;
    final CandidateFragment2 fragment;

    Level4ClickListener2(CandidateFragment2 candidateFragment, Bundle bundle, FragmentManager manager){
        this.fragment = candidateFragment;
        this.args = bundle;
        this.fragmentManager = manager;
    }

    @Override
    public void onClick(View v) {
        Fragment nextFragment;
        // Written into the shared Bundle before any check, so it is set even when navigation is
        // refused below.
        args.putInt("level", 4);
        if(NetworkUtils.isNetworkAvailable(fragment.context)){
            // "submit" means nothing has been sent for this level yet, and LevelsCallback changes
            // it to "result" once level 4 appears in the server list.
            if(fragment.level4Status.equals("submit")){
                final AppConfig sessionInfo = MainActivity2.sessionInfo;
                // Submissions are allowed only while sessionInfo reports status 1 for the current
                // level; a missing sessionInfo also counts as closed, and the method returns
                // without navigating.
                if(sessionInfo == null || sessionInfo.getStatusCurrentLevel() != 1){
                    DialogHelper.showRewardDialog(fragment.context, "للأسف", "لقد انتهت فترة ارسال المشاركات", R.drawable.ic_register);
                    return;
                }
                nextFragment = new ParticipateFragment();
            } else {
                nextFragment = new ResultFragment();
            }
            nextFragment.setArguments(args);
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.myContainer, nextFragment);
            // Adding to the back stack lets Back return to the candidate screen instead of leaving
            // it.
            fragmentTransaction.addToBackStack("tag");
            fragmentTransaction.commit();
        } else {
            DialogHelper.showRewardDialog(fragment.context, "تحقق من الاتصال بالانترنت", "لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
        }
    }
}
