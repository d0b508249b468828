/*
 * Immutable carrier of a preparer failure; VdoPlayer copies it field by field into a PlaybackError
 * for its listeners.
 */
package com.ralronia.aegis.common;

/** An error code, its message and the HTTP status behind it, as the preparer reports them. */
public class ErrorDescription {
    public final int errorCode;
    public final String errorMsg;
    public final int httpStatusCode;

    public ErrorDescription(int errorCode, String errorMsg, int httpStatusCode) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.httpStatusCode = httpStatusCode;
    }
}
