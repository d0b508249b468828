package com.ralronia.aegis.player.core;

import d.g.a.b.j.b_2;
import d.g.a.b.j.l_2;

import java.util.List;

/**
 * Output registered with the ExoPlayer which forwards cues to the output registered with the
 * player, if any.
 */
class CueForwarder implements l_2 {
  final BaseExoPlayer player;

  CueForwarder(BaseExoPlayer player) {
    this.player = player;
  }

  @Override
  public void a(List<b_2> cues) {
    l_2 sink = player.sinkListener;
    if (sink != null) {
      sink.a(cues);
    }
  }
}
