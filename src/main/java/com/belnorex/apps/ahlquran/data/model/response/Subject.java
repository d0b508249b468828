/*
 * Holds a subject record filled by Gson or by the six-argument constructor. The field name reads
 * the JSON key nom, and description reads descrption exactly as spelled, so only payloads using
 * those exact keys fill them. Only id and name have getters.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Subject {
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("version_id")
    private int versionId;

    @SerializedName("far3_id")
    private int far3Id;

    @SerializedName("nom")
    private String name;

    @SerializedName("descrption")
    private String description;

    @SerializedName("status")
    private int status;

    public Subject() {
    }

    public Subject(int id, int versionId, int far3Id, String name, String description, int status) {
        this.id = id;
        this.versionId = versionId;
        this.far3Id = far3Id;
        this.name = name;
        this.description = description;
        this.status = status;
    }

}
