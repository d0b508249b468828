/*
 * Holds a named item with a float page count, so fractions such as 0.5 are kept, plus optional
 * type and pluarl text. Instances come either from Gson through the JSON keys or from the
 * overloaded constructors.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class Part2 {
    @SerializedName("id")
    private int id;
    @SerializedName("pages")
    private float pages;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("pluarl")
    private String pluarl;

    /**
     * Leaves every field at its default: 0, 0.0f and null.
     */
    public Part2() {

    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public float getPages() {
        return pages;
    }

    public String getPluarl() {
        return pluarl;
    }

    public String getType() {
        return type;
    }

    /**
     * Sets only id and name. Pages stays 0.0f, and type and pluarl stay null.
     */
    public Part2(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public Part2(float pages, String name, String type) {
        this.pages = pages;
        this.name = name;
        this.type = type;
    }

    /**
     * Leaves id at 0 and type and pluarl null.
     */
    public Part2(float pages, String name) {
        this.pages = pages;
        this.name = name;
    }

    public Part2(float pages, String name, String type, String pluarl) {
        this.pages = pages;
        this.name = name;
        this.type = type;
        this.pluarl = pluarl;

    }

}
