/*
 * Holds a user's profile: name, phone, email, gender, address, photo, birth date and password,
 * linked by an id and a user id. Gson maps each field to its JSON key. A response fills the fields
 * that the getters expose, and a caller uses the setters to build a request. Some fields have one
 * side only: message has just a getter, while imageString and password have just setters.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("gender")
    private String gender;

    @SerializedName("present_address")
    private String presentAddress;

    @SerializedName("photo")
    private String photo;

    /**
     * Has a setter but no getter. Gson writes it when it is set and, since it skips null fields by
     * default, leaves it out when it is not.
     */
    @SerializedName("password")
    private String password;

    /**
     * The birth date stays the string the JSON carries; nothing here parses or checks it.
     */
    @SerializedName("dob")
    private String dob;

    @SerializedName("message")
    private String message;

    /**
     * Set only through its setter, and omitted from the JSON while it is null.
     */
    @SerializedName("image_string")
    private String imageString;

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }


    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public String getPresentAddress() {
        return presentAddress;
    }


    public void setPassword(String password) {
        this.password = password;
    }

    public void setPresentAddress(String presentAddress) {
        this.presentAddress = presentAddress;
    }

}
