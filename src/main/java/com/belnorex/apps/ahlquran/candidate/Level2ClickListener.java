/*
 * On the level picker's second button, stores level 2 and type "rated" in the shared Bundle and,
 * when a network is available, shows a CandidateurFragment built with that Bundle in the
 * container, keeping the step on the back stack; with no network it shows a no-internet dialog
 * instead.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.CandidateurJury.CandidateurFragment;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

class Level2ClickListener implements View.OnClickListener {

    final JuryLevelFragment fragment;
    final Bundle args;
    final FragmentManager fragmentManager;

    Level2ClickListener(JuryLevelFragment fragment, Bundle args, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.args = args;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View v) {
        // Written before the network check, so an offline click still leaves level 2 in the Bundle
        // the other level listeners share.
        args.putInt("level", 2);
        args.putString("type", "rated");
        if (NetworkUtils.isNetworkAvailable(fragment.context)) {
            Fragment newFragment = new CandidateurFragment();
            newFragment.setArguments(args);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The previous picker is restored when the user presses Back, thanks to the back-stack
            // entry.
            transaction.replace(R.id.myContainer, newFragment);
            transaction.addToBackStack("tag");
            transaction.commit();
        } else {
            DialogHelper.showRewardDialog(fragment.context, "تحقق من الاتصال بالانترنت", "لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
        }
    }
}
