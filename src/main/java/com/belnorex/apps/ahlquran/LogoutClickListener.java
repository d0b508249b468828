package com.belnorex.apps.ahlquran;

import android.view.View;

import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

import lib.dialogs.core.ui.widget.CustomDialog;

class LogoutClickListener implements View.OnClickListener {
    final MainActivity2 activity;
    final CustomDialog dialog;

    LogoutClickListener(MainActivity2 activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.registerOneSignalUser(MainActivity2.userId);
        } else {
            DialogHelper.showRewardDialog(
                    activity,
                    "تحقق من الاتصال بالانترنت",
                    "يجب ان تكون متصلا بالانترنت لتسجيل الخروج",
                    R.drawable.ic_no_internet);
        }
    }
}
