/*
 * Supplied as the UpdateCallback of the home screen's sync. It keeps the HomeFragment reference,
 * but onComplete does no work, so the end of the sync triggers no refresh.
 */
package com.belnorex.apps.ahlquran.candidate;

import com.belnorex.apps.ahlquran.Utils.UpdateCallback;

/**
 * End of the silent sync that a home card starts while the database is still empty. The sync has
 * already set databaseFilled and the school's status, so the next tap on a card goes through its
 * gates; nothing is left to do here.
 */
class HomeSyncListener implements UpdateCallback {
    final HomeFragment fragment;

    HomeSyncListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onComplete() {
    }
}
