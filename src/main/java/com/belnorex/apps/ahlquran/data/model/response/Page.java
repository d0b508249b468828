/*
 * Holds a page record built by Gson through the empty constructor or by the six-argument
 * constructor, whose arguments follow field order. Only title, description and image are readable
 * through getters; id, pageLink and status are stored without accessors. Missing keys leave the
 * strings null, so callers should expect null.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Page {
    public String getPageDescription() {
        return pageDescription;
    }

    public String getPageImage() {
        return pageImage;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("page_link")
    private String pageLink;

    @SerializedName("page_description")
    private String pageDescription;

    @SerializedName("page_image")
    private String pageImage;

    @SerializedName("status")
    private int status;

    public Page() {
    }

    public Page(int id, String pageTitle, String pageLink, String pageDescription, String pageImage, int status) {
        this.id = id;
        this.pageTitle = pageTitle;
        this.pageLink = pageLink;
        this.pageDescription = pageDescription;
        this.pageImage = pageImage;
        this.status = status;
    }
}
