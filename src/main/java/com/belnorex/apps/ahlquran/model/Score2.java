/*
 * Holds a named score entry with a float point value and a type. It is built either by Gson from
 * JSON or by its single constructor, which sets every field except schoolId.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class Score2 {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("point")
    private float point;
    /**
     * There is no setter or constructor parameter for schoolId, so it stays 0 unless Gson fills
     * it.
     */
    @SerializedName("school_id")
    private int schoolId;


    public Score2(int id, String name, String type, float point) {
        this.type = type;
        this.point = point;
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPoint() {
        return point;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getType() {
        return type;
    }
}
