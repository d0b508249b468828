/*
 * Holds one article record, built either by Gson through the empty constructor or directly through
 * the six-argument constructor. Fields are exposed only through getters, so an instance does not
 * change after it is filled.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Article {

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getNbViews() {
        return nbViews;
    }

    public String getPageDescription() {
        return pageDescription;
    }

    public String getTitle() {
        return title;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("page_description")
    private String pageDescription;

    @SerializedName("image")
    private String image;

    @SerializedName("nb_views")
    private int nbViews;

    /**
     * date is kept as the raw string from JSON, and no parsing or format check happens here.
     */
    @SerializedName("date")
    private String date;

    public Article() {
    }

    public Article(int id, String title, String pageDescription, String image, int nbViews, String date) {
        this.id = id;
        this.title = title;
        this.pageDescription = pageDescription;
        this.image = image;
        this.nbViews = nbViews;
        this.date = date;
    }

}
