/*
 * Immutable description of one selectable track; Logger.createTrack builds its packed id from
 * ExoPlayer's indices.
 */
package com.ralronia.aegis.media;

/**
 * One playable track. Its id packs the renderer, group and track indices; NO_VIDEO and
 * NO_SUBTITLE turn the video or the subtitle renderer off.
 */
public class Track {
    /**
     * Negative ids decode to -1 in Logger's index helpers, and ids packed from indices 0–255 are
     * never negative, so these two cannot clash with a real track.
     */
    public static final Track NO_VIDEO = new Track(-1, 2, null, 0);
    public static final Track NO_SUBTITLE = new Track(-2, 3, null, 0);

    public final int id;
    public final int type;
    public final String language;
    public final int bitrate;

    public Track(int id, int type, String language, int bitrate) {
        this.id = id;
        this.type = type;
        this.language = language;
        this.bitrate = bitrate;
    }
}
