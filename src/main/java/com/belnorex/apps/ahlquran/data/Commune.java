/*
 * Holds a key and value pair; only the value has a getter, so the key is stored but never read
 * here.
 */
package com.belnorex.apps.ahlquran.data;

public class Commune {
    private String key;
    private String value;

    public Commune() {

    }

    public String getValue() {
        return value;
    }

    public Commune(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
