/*
 * Forwards each decoder's initialization name from ExoPlayer analytics to the player's session
 * reporter and to the log. Video and audio go through different reporter calls, and every other
 * analytics event keeps its default behaviour.
 */
package com.ralronia.aegis.player.core;

import android.util.Log;
import android.view.Surface;

import com.ralronia.aegis.player.core.util.Logger;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Analytics listener which reports decoder initialization info; all other events use the default
 * implementations.
 */

class PlayerAnalyticsListener implements AnalyticsListener {
  final BaseExoPlayer player;

  PlayerAnalyticsListener(BaseExoPlayer player) {
    this.player = player;
  }

  /**
   * type selects the route: 2 goes to reportVideoCdc, 1 to reportAcdc, and any other value is
   * ignored. event and duration are unused. Exceptions are caught and logged so a reporting
   * failure does not reach the analytics callback.
   */
  private void onDecoderInitialized(EventTime event, int type, String info, long duration) {
    try {
      if (type == 2) {
        EventReporter.reportVideoCdc(player.sessionReporter, info);
        Logger.info("vcdc", info);
      } else if (type == 1) {
        EventReporter.reportAcdc(player.sessionReporter, info);
        Logger.info("acdc", info);
      }
    } catch (Exception e) {
      Logger.warn("VdoExo", Log.getStackTraceString(e));
    }

  }

  // 2.19 reports the video (type 2) and audio (type 1) decoders separately.
  @Override
  public void onVideoDecoderInitialized(EventTime event, String info, long initializedTimestampMs, long duration) {
    onDecoderInitialized(event, 2, info, duration);
  }

  @Override
  public void onAudioDecoderInitialized(EventTime event, String info, long initializedTimestampMs, long duration) {
    onDecoderInitialized(event, 1, info, duration);
  }
}
