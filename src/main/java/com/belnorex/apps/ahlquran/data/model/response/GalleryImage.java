/*
 * Holds one gallery image entry and only exposes image through a getter. It implements
 * java.io.Serializable, so instances can go through Java object serialization as well as Gson.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class GalleryImage implements java.io.Serializable {
    public String getImage() {
        return image;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("gallery_id")
    private int galleryId;

    @SerializedName("image")
    private String image;

    public GalleryImage() {
    }

    public GalleryImage(int id, int galleryId, String image) {
        this.id = id;
        this.galleryId = galleryId;
        this.image = image;
    }
}
