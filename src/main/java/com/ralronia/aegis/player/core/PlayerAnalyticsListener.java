package com.ralronia.aegis.player.core;

import android.util.Log;
import android.view.Surface;

import com.ralronia.aegis.player.core.util.Logger;

import d.g.a.b.K;
import d.g.a.b.U;
import d.g.a.b.a.c_2;
import d.g.a.b.c.e_2;
import d.g.a.b.i.H;
import d.g.a.b.i.ba;

import java.io.IOException;

/**
 * Analytics listener which reports decoder initialization info; all other events use the default
 * implementations.
 */

class PlayerAnalyticsListener implements c_2 {
  final BaseExoPlayer player;

  PlayerAnalyticsListener(BaseExoPlayer player) {
    this.player = player;
  }

  /**
   * Only this callback does any work: type 2 reports and logs the info as the video codec, type 1
   * as the audio codec, and any other type is ignored. Reporting errors are logged and swallowed
   * so they never reach the caller.
   */
  @Override
  public void a(a_2 event, int type, String info, long duration) {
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

  /**
   * Each remaining callback passes its arguments unchanged to the static helper on b_2, with this
   * listener as the first argument.
   */
  @Override
  public void a(a_2 eventTime) {
    d.g.a.b.a.b_2.b(this, eventTime);
  }

  @Override
  public void a(a_2 eventTime, int state) {
    d.g.a.b.a.b_2.b(this, eventTime, state);
  }

  @Override
  public void a(a_2 eventTime, int period, int window) {
    d.g.a.b.a.b_2.a(this, eventTime, period, window);
  }

  @Override
  public void a(a_2 eventTime, int width, int height, int unappliedRotationDegrees,
                       float pixelWidthHeightRatio) {
    d.g.a.b.a.b_2.a(this, eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
  }

  @Override
  public void a(a_2 eventTime, int bufferSize, long bitrateEstimate) {
    d.g.a.b.a.b_2.a(this, eventTime, bufferSize, bitrateEstimate);
  }

  @Override
  public void a(a_2 eventTime, int periodIndex, long initialPositionUs,
                       long initialDiscontinuityPositionUs) {
    d.g.a.b.a.b_2.b(this, eventTime, periodIndex, initialPositionUs, initialDiscontinuityPositionUs);
  }

  @Override
  public void a(a_2 eventTime, int trackType, K format) {
    d.g.a.b.a.b_2.a(this, eventTime, trackType, format);
  }

  @Override
  public void a(a_2 eventTime, int trackType, e_2 counters) {
    d.g.a.b.a.b_2.b(this, eventTime, trackType, counters);
  }

  @Override
  public void a(a_2 eventTime, Surface surface) {
    d.g.a.b.a.b_2.a(this, eventTime, surface);
  }

  @Override
  public void a(a_2 eventTime, d.g.a.b.B e) {
    d.g.a.b.a.b_2.a(this, eventTime, e);
  }

  @Override
  public void a(a_2 eventTime, U playbackParameters) {
    d.g.a.b.a.b_2.a(this, eventTime, playbackParameters);
  }

  @Override
  public void a(a_2 eventTime, d.g.a.b.g.c_2 metadata) {
    d.g.a.b.a.b_2.a(this, eventTime, metadata);
  }

  @Override
  public void a(a_2 eventTime, H.b_2 loadEventInfo, H.c_2 mediaLoadData,
                       IOException error, boolean wasCanceled) {
    d.g.a.b.a.b_2.a(this, eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
  }

  @Override
  public void a(a_2 eventTime, H.c_2 mediaLoadData) {
    d.g.a.b.a.b_2.b(this, eventTime, mediaLoadData);
  }

  @Override
  public void a(a_2 eventTime, H.b_2 loadEventInfo, H.c_2 mediaLoadData) {
    d.g.a.b.a.b_2.b(this, eventTime, loadEventInfo, mediaLoadData);
  }

  @Override
  public void a(a_2 eventTime, ba trackGroups, d.g.a.b.k.m_2 trackSelections) {
    d.g.a.b.a.b_2.a(this, eventTime, trackGroups, trackSelections);
  }

  @Override
  public void a(a_2 eventTime, Exception error) {
    d.g.a.b.a.b_2.a(this, eventTime, error);
  }

  @Override
  public void a(a_2 eventTime, boolean isDrmKeysLoaded) {
    d.g.a.b.a.b_2.b(this, eventTime, isDrmKeysLoaded);
  }

  @Override
  public void a(a_2 eventTime, boolean playWhenReady, int playbackState) {
    d.g.a.b.a.b_2.a(this, eventTime, playWhenReady, playbackState);
  }

  @Override
  public void b(a_2 eventTime) {
    d.g.a.b.a.b_2.f(this, eventTime);
  }

  @Override
  public void b(a_2 eventTime, int repeatMode) {
    d.g.a.b.a.b_2.e(this, eventTime, repeatMode);
  }

  @Override
  public void b(a_2 eventTime, int bufferSizeBytes, long bitrateBitsPerSecond, long downloadDurationMs) {
    d.g.a.b.a.b_2.a(this, eventTime, bufferSizeBytes, bitrateBitsPerSecond, downloadDurationMs);
  }

  @Override
  public void b(a_2 eventTime, int trackType, e_2 counters) {
    d.g.a.b.a.b_2.a(this, eventTime, trackType, counters);
  }

  @Override
  public void b(a_2 eventTime, H.b_2 loadEventInfo, H.c_2 mediaLoadData) {
    d.g.a.b.a.b_2.a(this, eventTime, loadEventInfo, mediaLoadData);
  }

  @Override
  public void b(a_2 eventTime, H.c_2 mediaLoadData) {
    d.g.a.b.a.b_2.a(this, eventTime, mediaLoadData);
  }

  @Override
  public void b(a_2 eventTime, boolean playing) {
    d.g.a.b.a.b_2.c(this, eventTime, playing);
  }

  @Override
  public void c(a_2 eventTime) {
    d.g.a.b.a.b_2.e(this, eventTime);
  }

  @Override
  public void c(a_2 eventTime, int reason) {
    d.g.a.b.a.b_2.a(this, eventTime, reason);
  }

  @Override
  public void c(a_2 eventTime, H.b_2 loadEventInfo, H.c_2 mediaLoadData) {
    d.g.a.b.a.b_2.c(this, eventTime, loadEventInfo, mediaLoadData);
  }

  @Override
  public void c(a_2 eventTime, boolean shuffleModeEnabled) {
    d.g.a.b.a.b_2.a(this, eventTime, shuffleModeEnabled);
  }

  @Override
  public void d(a_2 eventTime) {
    d.g.a.b.a.b_2.i(this, eventTime);
  }

  @Override
  public void d(a_2 eventTime, int positionDiscontinuityReason) {
    d.g.a.b.a.b_2.c(this, eventTime, positionDiscontinuityReason);
  }

  @Override
  public void e(a_2 eventTime) {
    d.g.a.b.a.b_2.c(this, eventTime);
  }

  @Override
  public void e(a_2 eventTime, int videoFrameProcessingOffsetUs) {
    d.g.a.b.a.b_2.d(this, eventTime, videoFrameProcessingOffsetUs);
  }

  @Override
  public void f(a_2 eventTime) {
    d.g.a.b.a.b_2.h(this, eventTime);
  }

  @Override
  public void g(a_2 eventTime) {
    d.g.a.b.a.b_2.d(this, eventTime);
  }

  @Override
  public void h(a_2 eventTime) {
    d.g.a.b.a.b_2.a(this, eventTime);
  }

  @Override
  public void i(a_2 eventTime) {
    d.g.a.b.a.b_2.g(this, eventTime);
  }

}
