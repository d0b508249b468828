/*
 * Carries a message, a point and a reponse_index value read from JSON by Gson. Any key missing
 * from the payload leaves its field at 0 or null.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Answer {

    public String getMessage() {
        return message;
    }

    @SerializedName("message")
    private String message;

    public int getPoint() {
        return point;
    }

    public int getReponseIndex() {
        return reponseIndex;
    }

    @SerializedName("point")
    private int point;

    @SerializedName("reponse_index")
    private int reponseIndex;
}
