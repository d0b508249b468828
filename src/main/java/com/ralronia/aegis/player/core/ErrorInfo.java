/*
 * Holds a failure's name, HTTP status code, URL and response body, storing a null url or response
 * as "NA"; toString joins the four fields for logging.
 */
package com.ralronia.aegis.player.core;

public class ErrorInfo {
    final String name;
    final int statusCode;
    final String url;
    final String response;

    ErrorInfo(String name, int statusCode, String url, String response) {
        this.name = name;
        this.statusCode = statusCode;
        this.url = url == null ? "NA" : url;
        this.response = response != null ? response : "NA";
    }

    @Override
    public String toString() {
        return "name = " + name + ", statusCode = " + statusCode + ", url = " + url +
                ", response = " + response;
    }
}
