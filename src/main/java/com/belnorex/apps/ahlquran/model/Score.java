/*
 * Pairs a name with a float point value; there are no setters, so both values come from Gson.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class Score {

    @SerializedName("name")
    private String name;


    @SerializedName("point")
    private float point;

    public String getName() {
        return name;
    }

    public float getPoint() {
        return point;
    }
}
