/*
 * Opens the candidate list for the jury's current level from the rated button. It copies
 * jury.level and type "rated" into the Bundle shared with the jury screen, then navigates to a
 * CandidateurFragment only when a network is available, otherwise showing a no-internet dialog.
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

class RatedJuryClickListener implements View.OnClickListener {

    final JuryFragment jury;
    final Bundle args;
    final FragmentManager fragmentManager;

    RatedJuryClickListener(JuryFragment jury, Bundle args, FragmentManager fragmentManager) {
        this.jury = jury;
        this.args = args;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so before SettingsCallback has stored the server level this is still
        // 0; after a response with level 2, 2 is sent.
        args.putInt("level", jury.level);
        args.putString("type", "rated");
        if (NetworkUtils.isNetworkAvailable(jury.context)) {
            Fragment newFragment = new CandidateurFragment();
            newFragment.setArguments(args);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.myContainer, newFragment);
            transaction.addToBackStack("tag");
            transaction.commit();
        } else {
            DialogHelper.showRewardDialog(jury.context, "تحقق من الاتصال بالانترنت", "لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
        }
    }
}
