package com.ralronia.aegis.player.core;

import android.util.Pair;

import com.ralronia.aegis.media.TrackInfo;
import com.ralronia.aegis.player.core.util.Logger;

import d.g.a.b.U;
import d.g.a.b.W;
import d.g.a.b.X;
import d.g.a.b.i.ba;
import d.g.a.b.ja;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Listener which responds to state updates of the backend player and posts messages to the
 * {@link BaseExoPlayer VdoPlayer's} handler and also alters its state.
 */
class PlayerStateListener implements W.b_2 {
  final BaseExoPlayer player;

  PlayerStateListener(BaseExoPlayer player) {
    this.player = player;
  }

  // core logic callbacks

  @Override
  public void a(boolean isLoading) {
    Logger.info("VdoExo", "loading " + isLoading);
  }

  @Override
  public void c(int reason) {
    Logger.info("VdoExo", "disc");
  }

  @Override
  public void a(U playbackParameters) {
    Logger.info("VdoExo", "params changed");
    player.handler.obtainMessage(107, Float.valueOf(playbackParameters.b))
        .sendToTarget();
  }

  @Override
  public void a(d.g.a.b.B error) {
    PlayerError vdoError = player.createError(error);
    player.handler.obtainMessage(108, vdoError).sendToTarget();
  }

  /**
   * The previous state is kept before overwriting so buffering start (102 with arg 1) and
   * buffering end (102 with arg 0) are each sent once per transition.
   */
  @Override
  public void a(boolean playWhenReady, int playbackState) {
    Logger.info("VdoExo",
        "state changed: " + playWhenReady + " " + Logger.stateName(playbackState));
    int timeCount;
    int previousState = player.state;
    player.state = playbackState;

    switch(playbackState) {
      case 2: // buffering
        if (previousState != 2) {
          player.handler.obtainMessage(102, 1, 0).sendToTarget();
        }
        break;
      case 3: // ready
        // The first ready state alone sends 101, sizes the played-seconds array from the duration
        // and starts the progress ticker; later ready states skip all of it.
        if (!player.prepared) {
          player.prepared = true;
          player.handler.obtainMessage(101).sendToTarget();

          // get duration
          long duration = player.getDuration();
          timeCount = 0;
          // A duration of 0, negative (unknown) or 3 hours and over gives an empty array, so no
          // seconds are counted.
          if (duration > 0 && duration < 3 * 60 * 60 * 1000) { // non absurd duration < 3h
            timeCount = (int) TimeUnit.MILLISECONDS.toSeconds(duration);
          }
          player.selectedTracks = new int[timeCount];
          Arrays.fill(player.selectedTracks, 0);
          player.handler.post(player.timeoutRunnable);
        }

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
    // Sent for every state change, including unexpected ones, with playWhenReady as arg1 and the
    // raw state as arg2.
    player.handler.obtainMessage(105, playWhenReady ? 1 : 0, playbackState)
        .sendToTarget();
  }

  @Override
  public void a(ba trackGroups, d.g.a.b.k.m_2 trackSelections) {
    Logger.info("VdoExo", "groups " + trackGroups.b + ", selections " + trackSelections.a);
    TrackInfo[] groups = player.collectTrackGroups();
    TrackInfo[] selections = player.collectSelectedTracks();
    player.handler.obtainMessage(104, Pair.create(groups, selections))
        .sendToTarget();
  }

  @Override
  public void a() {
    X.a(this);
  }

  @Override
  public void a(int repeatMode) {
    X.c(this, repeatMode);
  }

  /**
   * Left empty, unlike the other pass-through callbacks.
   */
  @Override
  public void a(ja timeline, Object manifest, int reason) {
  }

  @Override
  public void a(ja timeline, int reason) {
    X.a(this, timeline, reason);
  }

  @Override
  public void b(int reason) {
    X.a(this, reason);
  }

  @Override
  public void b(boolean shuffleModeEnabled) {
    X.c(this, shuffleModeEnabled);
  }

  @Override
  public void c(boolean isPlaying) {
    X.a(this, isPlaying);
  }
}
