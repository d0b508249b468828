/*
 * Opens the candidate list for the jury's current level. On click, it writes the level and a fixed
 * type into a bundle held from construction. When the device is online, it pushes a
 * CandidateurFragment with that bundle into R.id.myContainer; offline, it shows a no-internet
 * dialog.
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

class JuryLevelClickListener implements View.OnClickListener {
        final JuryFragment host;
        final Bundle args;
        final FragmentManager fragmentManager;

        JuryLevelClickListener(JuryFragment juryFragment, Bundle bundle, FragmentManager supportFragmentManager) {
            this.host = juryFragment;
            this.args = bundle;
            this.fragmentManager = supportFragmentManager;
        }

        @Override
        public void onClick(View view) {
            // The level is read from the host at click time, so it reflects the host's current
            // level. Both keys are written into the same shared bundle on every click, even when
            // the network check then fails.
            this.args.putInt("level", this.host.level);
            this.args.putString("type", "no_rated");
            // Without a connection nothing is navigated, and only the dialog below is shown.
            if (NetworkUtils.isNetworkAvailable(this.host.context)) {
                Fragment candidateurFragment = new CandidateurFragment();
                candidateurFragment.setArguments(this.args);
                FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
                beginTransaction.replace( R.id.myContainer, candidateurFragment);
                beginTransaction.addToBackStack("tag");
                beginTransaction.commit();
                return;
            }
            DialogHelper.showRewardDialog(this.host.context, "تحقق من الاتصال بالانترنت", "لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
        }
    }
