/*
 * Click handler that asks ParticipateFragment for an output URI and then launches a system chooser
 * for a video file.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickVideoClickListener implements View.OnClickListener {
    final ParticipateFragment fragment;

    PickVideoClickListener(ParticipateFragment participateFragment) {
        this.fragment = participateFragment;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        fragment.fileUri = fragment.getOutputUri(2);
        intent.setType("video/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        // The result arrives in the fragment tagged with request code 789.
        fragment.startActivityForResult(intent, 789);
    }
}
