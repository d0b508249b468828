/*
 * Maps a numeric SDK error code to one fixed English message. Related codes share a message
 * through switch fall-through. Any code not listed still gets a message that carries the number,
 * so the result is never null.
 */
package com.ralronia.aegis.media.internal;

/** The user-facing message of each SDK error code. */
public final class ErrorMessages {

    public static String getMessage(int code) {
        switch (code) {
            case 1220:
                return "This device cannot play any of the video's formats";
            case 1250:
            case 1251:
            case 1253:
                return "This device does not support the video's protection";
            case 2005:
                return "The licence for this video was refused";
            case 3100:
                return "The video's information could not be read";
            case 4101:
                return "Invalid playback information";
            case 5110:
            case 5112:
            case 5113:
                return "The video could not be downloaded";
            case 5120:
            case 5122:
            case 5123:
            case 5124:
                return "The video's information could not be fetched";
            case 5130:
            case 5132:
            case 5133:
                return "The video's manifest could not be downloaded";
            case 5150:
            case 5151:
            case 5152:
                return "The licence server could not be reached";
            case 6120:
                return "The video could not be decoded";
            case 6130:
                return "The video's data is malformed";
            default:
                // Unlisted codes from 6150 up to 6199 count as protection errors, so 6155 gives "A
                // protection error occurred (6155)" while 6200 falls to the generic text.
                if (code >= 6150 && code < 6200) return "A protection error occurred (" + code + ")";
                return "An unexpected error occurred (" + code + ")";
        }
    }
}
