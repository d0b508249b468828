/*
 * Holds the playback source, position and content id to resume from; LoadSpecPreparer reads
 * position and contentId.
 */
package com.ralronia.aegis.player.core;

import com.ralronia.aegis.player.PlayerEvents;

public class ResumePoint {

    final PlayerEvents.PlaybackSource config;
    final long position;
    final String contentId;

    ResumePoint(PlayerEvents.PlaybackSource config, long position, String contentId) {
        this.config = config;
        this.position = position;
        this.contentId = contentId;
    }
}
