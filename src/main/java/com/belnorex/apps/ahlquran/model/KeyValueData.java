/*
 * Holds a key, a value and an optional data string, all stored as strings. The int constructors
 * convert their arguments with String.valueOf, so new KeyValueData(5, 12) stores key "5" and value
 * "12". The no-argument constructor leaves every field null for Gson to fill. Data is set only by
 * Gson or by the three-argument constructor.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class KeyValueData {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public KeyValueData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public KeyValueData() {
    }

    public KeyValueData(String key, String value, String data) {
        this.key = key;
        this.value = value;
        this.data = data;
    }

    /**
     * Only the key is converted here; the value is kept as given, including null.
     */
    public KeyValueData(int key, String value) {
        this.key = String.valueOf(key);
        this.value =value;
    }


    public KeyValueData(int key, int value) {
        this.key = String.valueOf(key);
        this.value =String.valueOf(value);
    }
}
