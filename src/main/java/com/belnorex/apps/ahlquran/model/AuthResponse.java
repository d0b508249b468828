/*
 * Holds a response parsed by Gson that carries a message, ids for the user, role and school, a
 * role name, and a username and password. Only username and password have setters. An instance
 * built in code therefore holds just those two values, while the rest stay 0 or null.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {

    public String getMessage() {
        return message;
    }

    public int getId() {
        return id;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getRole() {
        return role;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @SerializedName("message")
    private String message;

    @SerializedName("id")
    private int id;

    @SerializedName("role_id")
    private int roleId;

    @SerializedName("school_id")
    private int schoolId;

    @SerializedName("role")
    private String role;

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

}
