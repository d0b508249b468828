package com.belnorex.apps.ahlquran.candidate;

import android.util.Log;

import com.ralronia.aegis.b.a_2;
import com.ralronia.aegis.b.c_2;
import com.ralronia.aegis.player.e_2;

/**
 * Player event callbacks; most only log, and none of them change the fragment.
 */
class PlayerEventListener implements e_2.b_2 {
    final CandidateFragment fragment;

    PlayerEventListener(CandidateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Position and play-state callbacks are deliberately empty.
     */
    @Override
    public void a(long position) {

    }

    @Override
    public void a(e_2.e_3 source) {

        // The log tag is "PlayerActivity" even though this listener belongs to a fragment.
        Log.i("PlayerActivity", "onLoaded");

    }

    @Override
    public void b(e_2.e_3 source) {

        Log.i("PlayerActivity", "onLoading");

    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void c(e_2.e_3 source) {

        Log.i("PlayerActivity", "onMediaEnded");
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(long msec) {

    }

    @Override
    public void a(c_2[] trackGroups, c_2[] trackSelections) {

        Log.i("PlayerActivity", "onTracksChanged");

    }

    @Override
    public void a(float speed) {

        Log.i("PlayerActivity", "onPlaybackSpeedChanged " + speed);

    }

    @Override
    public void b(e_2.e_3 source, a_2 error) {

        // Playback errors are only logged, with both fields of the error.
        Log.e("PlayerActivity", "onError code " + error.a + ": " + error.b);

    }

    @Override
    public void a(e_2.e_3 source, a_2 error) {

        // Load errors are only logged, and only their first field is included; no message is shown
        // to the user.
        Log.e("PlayerActivity", "onLoadError code: " + error.a);
    }
}
