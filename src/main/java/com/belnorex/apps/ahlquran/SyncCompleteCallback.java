/*
 * Runs after a user-confirmed sync. On the first run the activity's guide is shown; otherwise an
 * app update check starts. A success toast follows in both cases.
 */
package com.belnorex.apps.ahlquran;

import com.belnorex.apps.ahlquran.Utils.UpdateCallback;

import es.dmoral.toasty.Toasty;

class SyncCompleteCallback implements UpdateCallback {
    final SyncClickListener owner;

    SyncCompleteCallback(SyncClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        if (MainActivity2.firstRun) {
            owner.activity.showGuide();
        } else {
            owner.activity.checkAppUpdate();
        }
        Toasty.success(owner.activity, "تمت المزامنة بنجاح").show();
    }
}
