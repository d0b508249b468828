package com.ralronia.aegis.player.core;

import com.ralronia.aegis.player.core.util.Logger;

import java.io.IOException;

/**
 * Basic load event logger for ExoPlayer. Logs load starts, cancellations and errors.
 */
class LoadEventLogger extends d.g.a.b.i.y {

  LoadEventLogger(BaseExoPlayer player) {
  }

  /**
   * Logs the failed load's first field together with its data type, track type and cancel flag;
   * the exception itself is not logged.
   */
  @Override
  public void a(int windowIndex, d.g.a.b.i.F.a_2 mediaPeriodId, d.g.a.b.i.H.b_2 loadEventInfo,
                          d.g.a.b.i.H.c_2 mediaLoadData, IOException e, boolean wasCanceled) {
    Logger.warn("VdoExo", "load error " + loadEventInfo.a.toString()
    + "\ntype " + mediaLoadData.a + ", trackType " + mediaLoadData.b
    + ", canc " + wasCanceled);
  }

  @Override
  public void c(int windowIndex, d.g.a.b.i.F.a_2 mediaPeriodId, d.g.a.b.i.H.b_2 loadEventInfo,
                          d.g.a.b.i.H.c_2 mediaLoadData) {
    Logger.info("VdoExo", "load cancelled " + loadEventInfo.a.toString()
    + "\ntype " + mediaLoadData.a + ", trackType " + mediaLoadData.b);
  }

  @Override
  public void a(int windowIndex, d.g.a.b.i.F.a_2 mediaPeriodId, d.g.a.b.i.H.b_2 loadEventInfo,
                          d.g.a.b.i.H.c_2 mediaLoadData) {
    Logger.info("VdoExo", "start " + loadEventInfo.a.toString());
  }

  /**
   * Left empty: load completions are not logged.
   */
  @Override
  public void b(int windowIndex, d.g.a.b.i.F.a_2 mediaPeriodId, d.g.a.b.i.H.b_2 loadEventInfo,
                          d.g.a.b.i.H.c_2 mediaLoadData) {
  }
}
