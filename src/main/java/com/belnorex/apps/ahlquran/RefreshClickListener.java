/*
 * Refresh button handler that only asks for confirmation, through the activity's showSyncDialog
 * with a refresh icon; this click itself refreshes no data.
 */
package com.belnorex.apps.ahlquran;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    RefreshClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // refresh
        activity.showSyncDialog(
                activity,
                "تنبيه",
                "هل أنت متأكد من رغبتك في تحديث البيانات ؟",
                R.drawable.ic_refresh);
    }
}
