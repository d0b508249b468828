package com.belnorex.apps.ahlquran.catalog;

import com.belnorex.apps.ahlquran.MainActivity2;

class TutorialDismissListener implements d.d.a.f_2.a_2 {
    final QuranFragment fragment;

    TutorialDismissListener(QuranFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Persisting false stops onCreateView from showing the tutorial again; commit writes
        // synchronously.
        MainActivity2.prefsEditor.putBoolean("isFirstRun_Quran", false);
        MainActivity2.prefsEditor.commit();
    }

    @Override
    public void a(d.d.a.d_2 target) {

    }

    @Override
    public void a(d.d.a.d_2 target, boolean b) {

    }
}
