package com.ralronia.aegis.player.core;

import android.util.Log;

import com.ralronia.aegis.player.core.util.Logger;

/**
 * {@link Runnable} which reports the player stats to the session reporter of the
 * {@link #player BaseExoPlayer} and reschedules itself every 15 seconds.
 */
class StatsReporter implements Runnable {
  final BaseExoPlayer player;

  StatsReporter(BaseExoPlayer player) {
    this.player = player;
  }

  @Override
  public void run() {
    try {
      if (player.sessionReporter != null) {
        player.sessionReporter.reportStats(player.getStatsJson());
      }
    } catch (Exception e) {
      Logger.warn("VdoExo", Log.getStackTraceString(e));
    } finally {
      // In finally, so a failed report never stops the 15-second schedule.
      player.handler.postDelayed(player.startRunnable, 15000);
    }
  }
}
