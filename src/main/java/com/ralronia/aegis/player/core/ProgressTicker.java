package com.ralronia.aegis.player.core;

import android.util.Log;

import com.ralronia.aegis.player.PlayerEvents;
import com.ralronia.aegis.player.core.util.Logger;

import java.util.concurrent.TimeUnit;

/**
 * Runnable (runs on the handler) invoked at a regular interval (500ms) to produce player progress
 * and buffered position events, and perform time-based analytics.
 */
class ProgressTicker implements Runnable {
  final BaseExoPlayer player;
  private long lastPositionMs;
  private long lastBufferedMs;

  ProgressTicker(BaseExoPlayer player) {
    this.player = player;
    lastPositionMs = 0;
    lastBufferedMs = 0;
  }

  /**
   * Progress is sent only when position changes and buffered events only when the buffered
   * position changes, so a paused player produces no repeated events.
   */
  @Override
  public void run() {
    try {
      // time regular events
      long position = player.getCurrentTime();
      long bufferedPosition = player.getBufferedPosition();

      if (position != lastPositionMs) {
        for (PlayerEvents.ProgressListener listener: player.listeners) {
          listener.onProgress(position);
        }
      }

      if (bufferedPosition != lastBufferedMs) {
        for (PlayerEvents.ProgressListener listener: player.listeners) {
          listener.onBuffered(bufferedPosition);
        }
      }

      // time based events
      int currentSecond = (int) TimeUnit.MILLISECONDS.toSeconds(position);
      if (currentSecond == player.startPosition + 1) {
        player.bytesLoaded++;

        // count unique seconds played
        int[] played = player.selectedTracks;
        if (played.length > currentSecond) {
          if (played[currentSecond] == 0) {
            // first pass
            played[currentSecond] = 1;
            player.bytesDownloaded++;
          } else {
            // repeat pass
            played[currentSecond]++;
          }
        }
      }
      // Stored on every tick, even when nothing was counted, so the next tick compares against the
      // latest second.
      player.startPosition = currentSecond;

      lastPositionMs = position;
      lastBufferedMs = bufferedPosition;
    } catch (Exception e) {
      Logger.info("VdoExo", Log.getStackTraceString(e));
    }

    // run forever
    player.handler.postDelayed(player.timeoutRunnable, 500);
  }
}
