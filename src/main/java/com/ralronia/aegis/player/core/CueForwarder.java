package com.ralronia.aegis.player.core;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

/**
 * Output registered with the ExoPlayer which forwards cues to the output registered with the
 * player, if any.
 */
class CueForwarder implements Player.Listener {
  final BaseExoPlayer player;

  CueForwarder(BaseExoPlayer player) {
    this.player = player;
  }

  @Override
  public void onCues(CueGroup cues) {
    TextOutput sink = player.sinkListener;
    if (sink != null) {
      sink.onCues(cues);
    }
  }
}
