/*
 * Opens the level-1 page from CandidateFragment2. It writes level 1 into the Bundle, checks the
 * network, then chooses ParticipateFragment or ResultFragment from the parent's level1Status and
 * the session. It then replaces the container and adds the change to the back stack. With no
 * network, or when participation is not open, it shows a dialog instead and does not navigate.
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

class LevelOneClickListener implements View.OnClickListener
{
    final CandidateFragment2 parent;
    final Bundle args;
    final FragmentManager fragmentManager;

    LevelOneClickListener(CandidateFragment2 parent, Bundle args, FragmentManager fragmentManager)
    {
        this.parent = parent;
        this.args = args;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View v)
    {
        // The level is written before any check, so the Bundle holds level 1 even when the click
        // ends in a dialog.
        args.putInt("level", 1);

        Fragment fragment;

        boolean isNet = NetworkUtils.isNetworkAvailable( parent.  context);

        if (isNet)
        {
            // Only the exact status "submit" leads to participation; every other value opens the
            // result page. level1Status must be non-null, since equals is called on it.
            if ( parent.  level1Status.equals("submit"))
            {
                // Participation needs a non-null sessionInfo whose getStatusCurrentLevel() is 1. A
                // null session or any other value shows the closed-period dialog and returns
                // before a transaction starts.
                if (MainActivity2.sessionInfo != null && MainActivity2.sessionInfo.getStatusCurrentLevel() == 1)fragment = new ParticipateFragment();
                else
                {
                    DialogHelper.showRewardDialog(parent.  context, "للأسف", "لقد انتهت فترة ارسال المشاركات", R.drawable.ic_register);
                    return;
                }
            }
            else {fragment = new ResultFragment(); }

            // The new fragment carries "level" 1; ResultFragment reads that key in onCreateView.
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
