/*
 * Shows a thank-you dialog with the refresh icon on the given MainActivity2 once an update reports
 * completion through UpdateCallback.
 */
package com.belnorex.apps.ahlquran;

import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.UpdateCallback;

class DataUpdatedCallback implements UpdateCallback {
    final MainActivity2 activity;; DataUpdatedCallback(MainActivity2 activity){
        this.activity=activity;
    }
    @Override
    public void onComplete() {
        DialogHelper.showRewardDialog(activity, "شكرا لصبرك", "تم تحديث البيانات بفضل الله", R.drawable.ic_refresh);
    }
}
