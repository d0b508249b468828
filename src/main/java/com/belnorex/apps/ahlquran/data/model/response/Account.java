/*
 * Holds an account record that Gson fills from the JSON keys named in each @SerializedName.
 * Password and email can also be set after construction. The other four fields have no setter, so
 * they keep what deserialization gave them, or 0 and null when a key is absent.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Account {

    public int getId() {
        return id;
    }

    public String getMessageAdd() {
        return messageAdd;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("password")
    private String password;

    @SerializedName("email")
    private String email;

    @SerializedName("message_add")
    private String messageAdd;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
