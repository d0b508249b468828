/*
 * Cleans up when the download dialog is cancelled, for example with the back button. It clears the
 * shared downloading flag, cancels the adapter's task and removes files through the adapter,
 * without the toast that the cancel button shows.
 */
package com.belnorex.apps.ahlquran.download;

import android.content.DialogInterface;

class DownloadDismissListener implements DialogInterface.OnCancelListener {
    final MushafAdapter adapter;

    DownloadDismissListener(MushafAdapter adapter0) {
        adapter = adapter0;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        MushafAdapter.isDownloading = false;
        adapter.task.cancel(true);
        adapter.deleteFiles();
    }
}
