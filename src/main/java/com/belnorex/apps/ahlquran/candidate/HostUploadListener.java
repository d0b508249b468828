package com.belnorex.apps.ahlquran.candidate;

import d.g.a.c.i.c_2;
import d.g.a.c.i.h_2;

/**
 * Handles the result of a remote config fetch and then reads the upload host.
 */
class HostUploadListener implements c_2<Boolean> {
    final ParticipateFragment fragment;

    HostUploadListener(ParticipateFragment participateFragment) {
        this.fragment = participateFragment;
    }

    @Override
    public void a(h_2<Boolean> task) {
        // The upload URL is read only when the task succeeds; on failure the earlier uploadUrl is
        // kept.
        if (task.e()) {
            task.b().booleanValue();
            ParticipateFragment participate = this.fragment;
            participate.uploadUrl = participate.remoteConfig.a("host_upload");
        }
    }
}
