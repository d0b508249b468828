/*
 * Holds a first and last name read by Gson from first_name and last_name. Since there are no
 * setters, a missing key leaves that name null.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Person {

    public Person() {
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;
}
