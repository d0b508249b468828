/*
 * After an update completes, starts MainActivity2's guide when its static firstRun flag is set;
 * otherwise it shows the same thank-you dialog as DataUpdatedCallback.
 */
package com.belnorex.apps.ahlquran;

import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.UpdateCallback;

class UpdateDataCallback implements UpdateCallback {
    final MainActivity2 activity;
    UpdateDataCallback(MainActivity2 activity){
        this.activity=activity;
    }
    @Override
    public void onComplete() {
        if (MainActivity2.firstRun) {
            activity.showGuide();
        } else {
            DialogHelper.showRewardDialog(activity, "شكرا لصبرك", "تم تحديث البيانات بفضل الله", R.drawable.ic_refresh);
        }

    }
}
