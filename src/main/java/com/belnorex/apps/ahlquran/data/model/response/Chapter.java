/*
 * Holds a chapter record filled by Gson or by the five-argument constructor. Only id, title and
 * image have getters. versionId and isViewOnWeb are stored, but no public method of this class
 * returns them.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Chapter {
    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("version_id")
    private int versionId;

    @SerializedName("image")
    private String image;

    @SerializedName("is_view_on_web")
    private int isViewOnWeb;

    public Chapter() {
    }

    public Chapter(int id, String title, int versionId, String image, int isViewOnWeb) {
        this.id = id;
        this.title = title;
        this.versionId = versionId;
        this.image = image;
        this.isViewOnWeb = isViewOnWeb;
    }

}
