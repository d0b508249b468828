/*
 * Opens the school web page in whatever app handles a view intent, but only when a network
 * connection is available; when offline, a no-internet dialog is shown instead.
 */
package com.belnorex.apps.ahlquran;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

class OpenWebsiteClickListener implements View.OnClickListener {
    final LoginActivity activity;

    OpenWebsiteClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Any exception from starting the intent, such as no installed app able to view the
            // page, is caught and dropped, so the tap then has no visible effect.
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://school-portal.example/home"));
                activity.startActivity(browserIntent);
            } catch (Exception e) {

            }
        } else {
            DialogHelper.showRewardDialog(
                    activity,
                    "تحقق من الاتصال بالانترنت",
                    "لدخول هذه الصفحة يجب ان تكون متصلا بالانترنت",
                    R.drawable.ic_no_internet);
        }

    }
}
