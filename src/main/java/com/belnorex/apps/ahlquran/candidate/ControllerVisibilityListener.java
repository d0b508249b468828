/*
 * Player-controller listener that logs each visibility change and calls
 * CandidateFragment.showSystemUi(false) when the fragment's orientation field equals 2 and the
 * reported visibility is non-zero.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.util.Log;

import com.belnorex.apps.ahlquran.Ralronia.VdoPlayerControlView;

class ControllerVisibilityListener implements VdoPlayerControlView.VisibilityListener {
    final CandidateFragment fragment;

    ControllerVisibilityListener(CandidateFragment candidateFragment) {
        this.fragment = candidateFragment;
    }

    @Override
    public void onControllerVisibilityChange(int visibility) {
        Log.i("PlayerActivity", "controller visibility " + visibility);
        if (this.fragment.orientation == 2 && visibility != 0) {
            fragment.showSystemUi(false);
        }
    }
}
