/*
 * Forwards clicks on the video box's close button to VideosFragment.closeVideoBox, passing the
 * clicked view along.
 */
package com.belnorex.apps.ahlquran.Videos;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {

    final VideosFragment fragment;

    CloseButtonListener(VideosFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.closeVideoBox(v);
    }

}
