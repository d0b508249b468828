/*
 * Translates backend player callbacks into numbered messages on the player's handler and keeps the
 * player's state, prepared flag and per-second array up to date. A state change records the new
 * state and sends buffering start or end messages only on a transition. The first ready state also
 * marks the player prepared, sizes the array from the duration and starts the repeating runnable.
 * Speed, errors and track changes are forwarded as messages too, so consumers see them in handler
 * order.
 */
package com.ralronia.aegis.player.core;

import android.util.Pair;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.core.util.Logger;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Listener which responds to state updates of the backend player and posts messages to the
 * {@link BaseExoPlayer VdoPlayer's} handler and also alters its state.
 */
class PlayerStateListener implements Player.Listener {
  final BaseExoPlayer player;

  PlayerStateListener(BaseExoPlayer player) {
    this.player = player;
  }

  // core logic callbacks

  @Override
  public void onIsLoadingChanged(boolean isLoading) {
    Logger.info("VdoExo", "loading " + isLoading);
  }

  @Override
  public void onPositionDiscontinuity(int reason) {
    Logger.info("VdoExo", "disc");
  }

  @Override
  public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    Logger.info("VdoExo", "params changed");
    player.handler.obtainMessage(107, Float.valueOf(playbackParameters.speed))
        .sendToTarget();
  }

  @Override
  public void onPlayerError(PlaybackException error) {
    // The error is converted by the player's createError and carried as the object of message 108.
    PlayerError vdoError = player.createError((ExoPlaybackException) error);
    player.handler.obtainMessage(108, vdoError).sendToTarget();
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    Logger.info("VdoExo",
        "state changed: " + playWhenReady + " " + Logger.stateName(playbackState));
    int timeCount;
    // The old state is read before it is overwritten so the switch can detect moves into and out
    // of buffering (state 2).
    int previousState = player.state;
    player.state = playbackState;

    switch(playbackState) {
      case 2: // buffering
        if (previousState != 2) {
          player.handler.obtainMessage(102, 1, 0).sendToTarget();
        }
        break;
      case 3: // ready
        if (!player.prepared) {
          player.prepared = true;
          player.handler.obtainMessage(101).sendToTarget();

          // get duration
          long duration = player.getDuration();
          timeCount = 0;
          if (duration > 0 && duration < 3 * 60 * 60 * 1000) { // non absurd duration < 3h
            timeCount = (int) TimeUnit.MILLISECONDS.toSeconds(duration);
          }
          // One slot per whole second: 90,500 ms gives 90 zeroed slots. A zero or negative
          // duration, or one of 10,800,000 ms or more, gives an empty array.
          player.selectedTracks = new int[timeCount];
          Arrays.fill(player.selectedTracks, 0);
          // prepared guards this, so the repeating runnable is posted only once even when the
          // player returns to ready.
          player.handler.post(player.timeoutRunnable);
        }

        // This check is independent of the prepared branch, so the buffering-finished message is
        // also sent on the first ready after the initial buffering.
        if (previousState == 2) {
          // buffering finished
          player.handler.obtainMessage(102, 0, 0).sendToTarget();
        }
        break;
      case 4: // ended
        player.handler.obtainMessage(106).sendToTarget();
        break;
      default:
        Logger.info("VdoExo", "unexpected state : " + Logger.stateName(playbackState));
    }
    // Sent on every callback, after any transition message, with playWhenReady as 1 or 0 in arg1
    // and the raw state in arg2.
    player.handler.obtainMessage(105, playWhenReady ? 1 : 0, playbackState)
        .sendToTarget();
  }

  @Override
  public void onTracksChanged(Tracks tracks) {
    Logger.info("VdoExo", "groups " + tracks.getGroups().size());
    Track[] groups = player.collectTrackGroups();
    Track[] selections = player.collectSelectedTracks();
    // Groups and selections are both read at callback time and packed into one Pair, so the
    // handler gets them together in a single message 104.
    player.handler.obtainMessage(104, Pair.create(groups, selections))
        .sendToTarget();
  }
}
