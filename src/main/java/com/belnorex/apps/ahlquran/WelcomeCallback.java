package com.belnorex.apps.ahlquran;

import com.belnorex.apps.ahlquran.Utils.DialogHelper;

class WelcomeCallback implements d.d.a.f_2.a_2 {
    final MainActivity2 activity;;WelcomeCallback(MainActivity2 activity){
        this.activity=activity;
    }

    @Override
    public void a() {
        MainActivity2.firstRun = false;
        MainActivity2.prefsEditor.putBoolean("isFirstRun", false);
        MainActivity2.prefsEditor.commit();
        DialogHelper.showRewardDialog(activity, "مرحبا بك  ", "نسأل الله لك التوفيق والسداد", R.drawable.ic_smile);
    }

    @Override
    public void a(d.d.a.d_2 error) {

    }

    @Override
    public void a(d.d.a.d_2 change, boolean localChange) {

    }

}
