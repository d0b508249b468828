/*
 * Handles the cancel button of the download progress dialog. It clears the shared downloading
 * flag, cancels the adapter's task, removes files through the adapter, closes the dialog and shows
 * a toast.
 */
package com.belnorex.apps.ahlquran.download;

import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelDownloadListener implements MaterialDialog.SingleButtonCallback {
    final MushafAdapter adapter;

    CancelDownloadListener(MushafAdapter adapter0) {
        adapter = adapter0;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        MushafAdapter.isDownloading = false;
        // Passing true lets the running task be interrupted rather than left to finish.
        adapter.task.cancel(true);
        adapter.deleteFiles();
        dialog.cancel();
        Toast.makeText(adapter.context, "تم الغاء التحميل", Toast.LENGTH_LONG).show();
    }
}
