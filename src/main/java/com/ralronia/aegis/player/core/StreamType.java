/*
 * Each constant carries the lowercase tech string that PlaybackSource lists in streamTypes.
 */
package com.ralronia.aegis.player.core;

/** The stream techs the SDK plays. */
public enum StreamType {
    DASH("dash"),
    HLSE("hlse");

    private final String value;

    StreamType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
