/*
 * Holds a topic record whose text comes from the JSON key mawdi3 and is the only value with a
 * getter. id, versionId, level and categoryId are set by Gson or by the constructor, but this
 * class offers no way to read them back.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Topic {

    public String getTopic() {
        return topic;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("version_id")
    private int versionId;

    @SerializedName("level")
    private int level;

    @SerializedName("categorie_id")
    private int categoryId;

    @SerializedName("mawdi3")
    private String topic;

    public Topic() {
    }

    public Topic(int id, int versionId, int level, int categoryId, String topic) {
        this.id = id;
        this.versionId = versionId;
        this.level = level;
        this.categoryId = categoryId;
        this.topic = topic;
    }


}
