/*
 * Opens the level-2 page from CandidateFragment2. It writes level 2 into the Bundle, checks the
 * network, and chooses ParticipateFragment or ResultFragment from level2Status and the session. It
 * then replaces the container and adds the change to the back stack. Without network, or when
 * participation is not open, it shows a dialog and does not navigate.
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

class LevelTwoClickListener implements View.OnClickListener
{
    final CandidateFragment2 parent;
    final Bundle args;
    final FragmentManager fragmentManager;

    LevelTwoClickListener(CandidateFragment2 parent, Bundle args, FragmentManager fragmentManager)
    {
        this.parent = parent;
        this.args = args;
        this.fragmentManager = fragmentManager;
    }
    @Override
    public void onClick(View v) {

        // The level is stored before any check, so the Bundle holds level 2 whether or not
        // navigation follows.
        args.putInt("level", 2);

       Fragment fragment;

        if (NetworkUtils.isNetworkAvailable( parent.  context))
        {
            // Only the exact status "submit" leads to participation; every other value goes to the
            // result page. level2Status must be non-null, since equals is called on it.
            if ( parent.  level2Status.equals("submit"))
            {
                // Requires a non-null sessionInfo whose getStatusCurrentLevel() returns 1. A null
                // session or any other value shows the closed-period dialog and returns early.
                if(MainActivity2.sessionInfo != null && MainActivity2.sessionInfo.getStatusCurrentLevel() == 1) fragment = new ParticipateFragment();
                else
                {
                    DialogHelper.showRewardDialog(parent.  context, "للأسف", "لقد انتهت فترة ارسال المشاركات", R.drawable.ic_register);
                    return;
                }
            }
            else
            {
                fragment = new ResultFragment();
            }

            // ResultFragment reads "level" 2 from these arguments, for example to load the
            // preference key current_video_path_2.
            fragment.setArguments(args);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.myContainer, fragment);
            fragmentTransaction.addToBackStack("tag");
            fragmentTransaction.commit();


        }
        else
        {
           DialogHelper.showRewardDialog( parent.  context, "تحقق من الاتصال بالانترنت", "لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
        }

    }
}
