/*
 * Turns media-source load callbacks into log lines tagged VdoExo. Errors become warnings carrying
 * the request's data spec, data type, track type and cancel flag; cancellations and starts become
 * info lines; completions produce nothing.
 */
package com.ralronia.aegis.player.core;

import com.ralronia.aegis.player.core.util.Logger;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

/**
 * Basic load event logger for ExoPlayer. Logs load starts, cancellations and errors.
 */
class LoadEventLogger implements MediaSourceEventListener {

  /**
   * The player argument is not stored, and instances hold no state.
   */
  LoadEventLogger(BaseExoPlayer player) {
  }

  @Override
  public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                          MediaLoadData mediaLoadData, IOException e, boolean wasCanceled) {
    // Only the request details and wasCanceled are logged, not the exception itself. Nothing is
    // rethrown, so error handling stays with the media source.
    Logger.warn("VdoExo", "load error " + loadEventInfo.dataSpec.toString()
    + "\ntype " + mediaLoadData.dataType + ", trackType " + mediaLoadData.trackType
    + ", canc " + wasCanceled);
  }

  @Override
  public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                          MediaLoadData mediaLoadData) {
    Logger.info("VdoExo", "load cancelled " + loadEventInfo.dataSpec.toString()
    + "\ntype " + mediaLoadData.dataType + ", trackType " + mediaLoadData.trackType);
  }

  @Override
  public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                          MediaLoadData mediaLoadData) {
    Logger.info("VdoExo", "start " + loadEventInfo.dataSpec.toString());
  }

  /**
   * Completed loads log nothing, so a start line with no later error or cancel line means the load
   * either finished or is still running.
   */
  @Override
  public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                          MediaLoadData mediaLoadData) {
  }
}
