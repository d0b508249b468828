/*
 * Turns byte counts from the multipart upload into a whole percentage published by the owning
 * UploadTask.
 */
package com.belnorex.apps.ahlquran.candidate;

import com.belnorex.apps.ahlquran.Utils.ProgressMultipartEntity;

class UploadProgressListener implements ProgressMultipartEntity.ProgressListener {
    final ParticipateFragment.UploadTask task;

    UploadProgressListener(ParticipateFragment.UploadTask uploadTask) {
        this.task = uploadTask;
    }

    @Override
    public void onProgress(long bytesWritten) {
        // Percent is bytesWritten over the outer contentLength times 100, truncated: 512 of 2048
        // gives 25. A zero contentLength makes the float division infinite or NaN, which the int
        // cast turns into Integer.MAX_VALUE or 0.
        task.publishProgress((int) ((((float) bytesWritten) / ((float) task.outer.contentLength)) * 100.0f));
    }
}
