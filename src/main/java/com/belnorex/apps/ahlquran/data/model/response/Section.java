/*
 * Holds a section entry with a name, description, image and link, built by Gson through the empty
 * constructor or by the five-argument constructor in field order. id is stored but has no getter.
 * The other four strings have getters, and each may be null when its key is absent.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Section {

    public Section() {
    }

    public Section(int id, String name, String description, String image, String link) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.image = image;
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    @SerializedName("link")
    private String link;
}
