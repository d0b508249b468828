/*
 * Holds a level record filled by Gson or by the four-argument constructor. The name key is read as
 * an int, so a non-numeric JSON string there makes Gson parsing fail. level is stored but has no
 * getter.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Level {

    public int getId() {
        return id;
    }

    public int getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("level")
    private int level;

    @SerializedName("name")
    private int name;

    @SerializedName("status")
    private int status;

    public Level() {
    }

    public Level(int id, int level, int name, int status) {
        this.id = id;
        this.level = level;
        this.name = name;
        this.status = status;
    }
}
