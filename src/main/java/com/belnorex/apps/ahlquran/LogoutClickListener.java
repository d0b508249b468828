/*
 * Confirmed action of a NiftyDialogBuilder dialog on MainActivity2. The dialog closes first; then,
 * when a network connection exists, the activity's registerOneSignalUser is called with the static
 * MainActivity2.userId.
 */
package com.belnorex.apps.ahlquran;

import android.view.View;

import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

class LogoutClickListener implements View.OnClickListener {
    final MainActivity2 activity;
    final NiftyDialogBuilder dialog;

    LogoutClickListener(MainActivity2 activity, NiftyDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.registerOneSignalUser(MainActivity2.userId);
        } else {
            // When offline, nothing is sent, and a no-internet dialog says a connection is needed
            // to log out.
            DialogHelper.showRewardDialog(
                    activity,
                    "تحقق من الاتصال بالانترنت",
                    "يجب ان تكون متصلا بالانترنت لتسجيل الخروج",
                    R.drawable.ic_no_internet);
        }
    }
}
