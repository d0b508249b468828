/*
 * Immutable annotation value; Logger.parseAnnotations fills it, turning the JSON's seconds into
 * timeMs milliseconds.
 */
package com.ralronia.aegis.player.core.model;

/** An interactive annotation shown at a time of the video. */
public class Annotation {
    public final String type;
    public final String text;
    public final long timeMs;

    public Annotation(String type, String text, long timeMs) {
        this.type = type;
        this.text = text;
        this.timeMs = timeMs;
    }
}
