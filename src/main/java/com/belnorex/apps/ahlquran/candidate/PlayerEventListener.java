/*
 * Listens to playback events for CandidateFragment's video. Buffering, progress and state-change
 * events are ignored. Loading, end, track, speed and error events are written to the log under a
 * single tag.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.util.Log;

import com.ralronia.aegis.media.PlaybackError;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.PlayerEvents;

/**
 * Player event callbacks; most only log. Once loaded, the controls get the SDK's player.
 */
class PlayerEventListener implements PlayerEvents.ProgressListener {
    final CandidateFragment fragment;

    PlayerEventListener(CandidateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBuffered(long position) {

    }

    @Override
    public void onLoaded(PlayerEvents.PlaybackSource source) {

        Log.i("PlayerActivity", "onLoaded");
        // The control view is attached only after a source finishes loading, so it drives whatever
        // player vdoPlayer reports at that moment.
        fragment.controlView.setPlayer(fragment.vdoPlayer.getPlayer());

    }

    @Override
    public void onLoading(PlayerEvents.PlaybackSource source) {

        Log.i("PlayerActivity", "onLoading");

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onVideoEnded(PlayerEvents.PlaybackSource source) {

        Log.i("PlayerActivity", "onMediaEnded");
    }

    @Override
    public void onProgress(long msec) {

    }

    @Override
    public void onTracksChanged(Track[] trackGroups, Track[] trackSelections) {

        Log.i("PlayerActivity", "onTracksChanged");

    }

    @Override
    public void onPlaybackSpeedChanged(float speed) {

        Log.i("PlayerActivity", "onPlaybackSpeedChanged " + speed);

    }

    @Override
    public void onError(PlayerEvents.PlaybackSource source, PlaybackError error) {

        // Playback errors are only logged with their code and message; nothing is shown to the
        // user and playback is not retried.
        Log.e("PlayerActivity", "onError code " + error.errorCode + ": " + error.errorMsg);

    }

    @Override
    public void onLoadError(PlayerEvents.PlaybackSource source, PlaybackError error) {

        // Load errors log just the code, without the message.
        Log.e("PlayerActivity", "onLoadError code: " + error.errorCode);
    }
}
