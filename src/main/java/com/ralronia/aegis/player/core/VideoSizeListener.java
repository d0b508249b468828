/*
 * Watches ExoPlayer video size changes for a BaseExoPlayer: each change is logged, reported
 * through the owner's session reporter, and passed on to the owner's info listener.
 */
package com.ralronia.aegis.player.core;

import android.util.Log;

import com.ralronia.aegis.player.core.util.Logger;

import java.util.Locale;

class VideoSizeListener implements com.google.android.exoplayer2.Player.Listener {
    /**
     * Only the owner's sessionReporter and infoListener are read, at the time of each change.
     */
    final BaseExoPlayer owner;
    VideoSizeListener(BaseExoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onRenderedFirstFrame() {
        // no-op
    }

    @Override
    public void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize videoSize) {
        int width = videoSize.width;
        int height = videoSize.height;
        float pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio;
        Logger.debug("VdoExo", String.format(Locale.US, "size: %d x %d (pr %f)",
                width, height, pixelWidthHeightRatio));
        // A reporting failure is only logged, so the listener below is still called.
        try {
            EventReporter.reportVideoSize(owner.sessionReporter, width, height, pixelWidthHeightRatio);
        } catch (Exception ignore) {
            Logger.error("VdoExo", Log.getStackTraceString(ignore));
        }
        // infoListener is read once into a local, so the null check and the call use the same
        // reference.
        final PlayerListener.VideoSizeListener infoListener = owner.infoListener;
        // Sizes with a zero or negative side are reported and logged but never passed to the
        // listener.
        if (width > 0 && height > 0 && infoListener != null)
            infoListener.onVideoSize(width, height, pixelWidthHeightRatio);
    }
}
