/*
 * Holds the spec and video id of one Analytics session. The constructor is package-private, so
 * code outside this package gets a session only through SessionFactory.create, which reports a
 * failed create with CreateException.
 */
package com.ralronia.aegis.tracking;

import com.ralronia.aegis.analytics.Analytics;

/** The analytics session of one video, opened by SessionFactory for a playback spec. */
public class TrackingSession extends Analytics {
    public final String spec;
    public final String videoId;

    TrackingSession(String spec, String videoId) {
        this.spec = spec;
        this.videoId = videoId;
    }

    public static class CreateException extends Exception {
        CreateException(String message) {
            super(message);
        }
    }
}
