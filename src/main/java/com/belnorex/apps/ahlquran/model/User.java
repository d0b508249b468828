/*
 * Holds a user profile that Gson can fill from JSON and that callers can also build field by
 * field, through a public empty constructor and setters for most fields. Every field except the
 * three int ids is a String. That includes sex, isJob, isMaried and status, so their meaning rests
 * on the text values exchanged. Some fields work in one direction only: password and imageString
 * have setters but no getters, while message has a getter but no setter.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class User {

    public String getAdresse() {
        return adresse;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getCompetence() {
        return competence;
    }

    public String getCourse() {
        return course;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIsJob() {
        return isJob;
    }

    public String getIsMaried() {
        return isMaried;
    }

    public String getJob() {
        return job;
    }

    public String getLastname() {
        return lastname;
    }

    public String getLevels() {
        return levels;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * id, schoolId and userId are separate ints with their own keys. Setting one never changes the
     * others, so callers keep them consistent themselves.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * imageString fills the image_string key and is separate from image, which holds the image
     * key. Only image can be read back through a getter.
     */
    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public void setIsJob(String isJob) {
        this.isJob = isJob;
    }

    public void setIsMaried(String isMaried) {
        this.isMaried = isMaried;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * levels is a single string rather than a list, so any grouping of several levels lives inside
     * one text value handled outside this class.
     */
    public void setLevels(String levels) {
        this.levels = levels;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("school_id")
    private int schoolId;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("birthdate")
    private String birthdate;

    @SerializedName("adresse")
    private String adresse;


    @SerializedName("mobile")
    private String mobile;

    @SerializedName("email")
    private String email;

    @SerializedName("sex")
    private String sex;

    @SerializedName("isJob")
    private String isJob;

    @SerializedName("job")
    private String job;

    @SerializedName("isMaried")
    private String isMaried;

    @SerializedName("competence")
    private String competence;

    @SerializedName("levels")
    private String levels;

    @SerializedName("course")
    private String course;

    @SerializedName("image")
    private String image;


    /**
     * Gson writes password out with the other fields whenever it has a non-null value, even though
     * no getter returns it.
     */
    @SerializedName("password")
    private String  password ;


    @SerializedName("image_string")
    private String imageString;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;


    /**
     * Gson uses this empty constructor when parsing, so every field starts at 0 or null, and only
     * keys present in the JSON overwrite them.
     */
    public User() {
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCompetence(String competence) {
        this.competence = competence;
    }
}
