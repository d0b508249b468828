/*
 * Runs when the download dialog is cancelled, for example by back press. It clears downloading,
 * cancels downloadTask and calls deleteFile, with no toast.
 */
package com.belnorex.apps.ahlquran.A_Mushaf;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final MushafActivity activity;

    DownloadCancelListener(MushafActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.downloading = false;
        activity.downloadTask.cancel(true);
        activity.deleteFile();
    }
}
