package com.belnorex.apps.ahlquran.candidate;

import com.belnorex.apps.ahlquran.MainActivity2;

import d.d.a.d_2;
import d.d.a.f_2;

/**
 * Marks the participate introduction as seen once its sequence finishes.
 */
class FirstRunDialogListener implements f_2.a_2 {

    final ParticipateFragment fragment;

     FirstRunDialogListener(ParticipateFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void a() {
        MainActivity2.prefsEditor.putBoolean("isFirstRun_Participate", false);
        // commit writes to disk synchronously, so the flag persists even if the app is killed
        // right after.
        MainActivity2.prefsEditor.commit();
    }

    @Override
    public void a(d_2 dialog) {

    }

    @Override
    public void a(d_2 dialog, boolean write) {

    }
}
