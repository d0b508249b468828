/*
 * Holds an id and message pair read by Gson; a missing id reads as 0 and a missing message as
 * null.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Response2 {

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("message")
    private String message;
}
