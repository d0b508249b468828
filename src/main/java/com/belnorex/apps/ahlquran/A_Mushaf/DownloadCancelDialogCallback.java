/*
 * Button callback that stops a running download: it clears the activity's downloading flag,
 * cancels downloadTask with interruption allowed, calls the activity's deleteFile, cancels the
 * dialog and shows a toast.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DownloadCancelDialogCallback implements MaterialDialog.SingleButtonCallback {
    final MushafActivity activity;

    DownloadCancelDialogCallback(MushafActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.downloading = false;
        activity.downloadTask.cancel(true);
        activity.deleteFile();
        dialog.cancel();
        Toast.makeText(activity.context, "تم الغاء التحميل", Toast.LENGTH_LONG).show();
    }
}
