package com.ralronia.aegis.player.core;

/*
*   holds an error code together with its message and details
* */
class PlayerError {
    PlayerError(int code, String message, ErrorInfo detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    final int code;
    final String message;
    final ErrorInfo detail;
}
