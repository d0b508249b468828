/*
 * Hides VideosFragment's static video box; closeVideoBox runs it after the box finishes sliding
 * down.
 */
package com.belnorex.apps.ahlquran.Videos;

import android.view.View;

class HideVideoBoxRunnable implements Runnable {

    final VideosFragment fragment;

    HideVideoBoxRunnable(VideosFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {

        VideosFragment.videoBox.setVisibility(View.INVISIBLE);
    }

}
