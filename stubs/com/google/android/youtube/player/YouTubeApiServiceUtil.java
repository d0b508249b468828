// Stand-in for the YouTube Android Player API 1.2.2 (not served by any registry here): only the members the app calls.
package com.google.android.youtube.player;

import android.content.Context;

/** The stand-in needs no YouTube service on the device, so it is always available. */
public class YouTubeApiServiceUtil {
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SUCCESS;
    }
}
