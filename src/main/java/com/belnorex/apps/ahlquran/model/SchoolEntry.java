/*
 * Read-only record of an id, the school id it belongs to and a name; there are only getters, so
 * Gson sets every field.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class SchoolEntry {

    @SerializedName("id")
    private int id;

    @SerializedName("school_id")
    private int schoolId;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSchoolId() {
        return schoolId;
    }
}
