/*
 * Immutable error value handed to ProgressListener; toString joins code and message, so code 3100
 * with message "bad" prints "3100: bad".
 */
package com.ralronia.aegis.media;

/** An error code, its message and the HTTP status behind it (-1 when none). */
public class PlaybackError {
    public final int errorCode;
    public final String errorMsg;
    public final int httpStatusCode;

    public PlaybackError(int errorCode, String errorMsg, int httpStatusCode) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.httpStatusCode = httpStatusCode;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMsg;
    }
}
