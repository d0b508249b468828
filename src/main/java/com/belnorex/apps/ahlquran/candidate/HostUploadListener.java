/*
 * Completion handler for a Boolean task that chooses ParticipateFragment's upload URL after the
 * task succeeds.
 */
package com.belnorex.apps.ahlquran.candidate;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class HostUploadListener implements OnCompleteListener<Boolean> {
    final ParticipateFragment fragment;

    HostUploadListener(ParticipateFragment participateFragment) {
        this.fragment = participateFragment;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            task.getResult().booleanValue();
            ParticipateFragment participate = this.fragment;
            // If the system property ahlquran.upload_url is set, the current uploadUrl is kept;
            // otherwise it is replaced with the remote config value "host_upload". A failed task
            // leaves uploadUrl unchanged.
            participate.uploadUrl = System.getProperty("ahlquran.upload_url") != null ? participate.uploadUrl : participate.remoteConfig.getString("host_upload");
        }
    }
}
