/*
 * Immutable value bundle; the duration is held in milliseconds as an int, and nothing here checks
 * or derives any field.
 */
package com.ralronia.aegis.media;

/** What the player knows of the video it plays. */
public class VideoInfo {
    public final int apiTarget;
    public final String videoId;
    public final String title;
    public final String description;
    public final int durationMs;

    public VideoInfo(int apiTarget, String videoId, String title, String description, int durationMs) {
        this.apiTarget = apiTarget;
        this.videoId = videoId;
        this.title = title;
        this.description = description;
        this.durationMs = durationMs;
    }
}
