package com.ralronia.aegis.player.core;

import android.util.Log;

import com.ralronia.aegis.player.core.util.Logger;

import java.util.Locale;

class VideoSizeListener implements com.google.android.exoplayer2.video.v {
    final BaseExoPlayer owner;
    VideoSizeListener(BaseExoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void b() {
        // no-op
    }

    @Override
    public void a(int width, int height, int unappliedRotationDegrees,
                  float pixelWidthHeightRatio) {
        Logger.debug("VdoExo", String.format(Locale.US, "size: %d x %d (pr %f)",
                width, height, pixelWidthHeightRatio));
        try {
            EventReporter.reportVideoSize(owner.sessionReporter, width, height, pixelWidthHeightRatio);
        } catch (Exception ignore) {
            Logger.error("VdoExo", Log.getStackTraceString(ignore));
        }
        final InternalPlayer.InfoListener infoListener = owner.infoListener;
        // Zero sizes are still reported to analytics but never passed to the info listener, which
        // only gets positive dimensions.
        if (width > 0 && height > 0 && infoListener != null)
            infoListener.onVideoSize(width, height, pixelWidthHeightRatio);
    }

    @Override
    public void a(int width, int height) {
        // Forwards the two-argument size callback to the interface's default handling.
        com.google.android.exoplayer2.video.u.a(this, width, height);
    }
}
