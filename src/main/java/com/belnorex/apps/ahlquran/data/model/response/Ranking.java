/*
 * Holds one ranking row of coins plus a first and last name, read by Gson. There is no constructor
 * besides the default and no setter, so values come only from JSON.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Ranking {

    public int getCoins() {
        return coins;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @SerializedName("coins")
    private int coins;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;
}
