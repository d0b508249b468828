/*
 * Catalog entry pairing a code, used to build stream URLs, with a display name matched against
 * user choices and speech. The subtitle stays null with the two shorter constructors.
 */
package com.belnorex.apps.ahlquran.catalog;

public class QuranItem {

    public QuranItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public QuranItem(String code, String name, String subtitle) {
        this.code = code;
        this.name = name;
        this.subtitle = subtitle;
    }

    public QuranItem() {
    }

    public String code;
    public String name;
    public String subtitle;

}
