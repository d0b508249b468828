/*
 * Opens the level-3 page from CandidateFragment2. It writes level 3 into the Bundle, then, if the
 * network is available, picks ParticipateFragment or ResultFragment from level3Status and the
 * session. It then replaces the container and adds the change to the back stack. Otherwise it
 * shows a dialog and stays on the current screen.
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

class LevelThreeClickListener implements View.OnClickListener
{
    final CandidateFragment2 parent;
    final Bundle args;
    final FragmentManager fragmentManager;

    LevelThreeClickListener(CandidateFragment2 parent, Bundle args, FragmentManager fragmentManager)
    {
        this.parent = parent;
        this.args = args;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View v)
    {
        // Written before the checks, so the Bundle holds level 3 even if the click ends in a
        // dialog.
        args.putInt("level", 3);

        Fragment fragment;

        if (NetworkUtils.isNetworkAvailable( parent.  context))
        {

            // Only the exact value "submit" takes the participation branch; any other status opens
            // ResultFragment. level3Status must not be null here.
            if ( parent.  level3Status.equals("submit"))
            {
                // The condition is a non-null sessionInfo with getStatusCurrentLevel() equal to 1.
                // When it fails, the closed-period dialog appears and the method returns without a
                // transaction.
                if (MainActivity2.sessionInfo != null && MainActivity2.sessionInfo.getStatusCurrentLevel() == 1) { fragment = new ParticipateFragment(); }
                else
                {
                    DialogHelper.showRewardDialog( parent.context, "للأسف", "لقد انتهت فترة ارسال المشاركات", R.drawable.ic_register);
                    return;
                }
            }
            else {fragment = new ResultFragment(); }


            // The arguments carry "level" 3, which ResultFragment uses to pick the request and the
            // stored video path key.
            fragment.setArguments(args);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.myContainer, fragment);
            fragmentTransaction.addToBackStack("tag");
            fragmentTransaction.commit();


        }
        else
        {
            DialogHelper.showRewardDialog( parent.context, "تحقق من الاتصال بالانترنت", "لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
        }

    }
}
