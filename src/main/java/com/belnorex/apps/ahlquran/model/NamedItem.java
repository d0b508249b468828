/*
 * Pairs an int id with a name, filled either by Gson from JSON or directly through the
 * two-argument constructor.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class NamedItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public NamedItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
    /**
     * Leaves id at 0 and name at null. Gson uses this constructor when it builds the object, and
     * the setters can fill the fields afterwards.
     */
    public NamedItem( ) {

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
