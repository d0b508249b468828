/*
 * Pairs a page number with a name; the two-argument constructor stores its key as the page and its
 * value as the name.
 */
package com.belnorex.apps.ahlquran.data;

public class Wilaya {
    private int page;
    private String name;

    public Wilaya() {

    }

    public int getPage() {
        return page;
    }

    public String getName() {
        return name;
    }

    public Wilaya(int key, String value) {
        this.page = key;
        this.name = value;
    }

}
