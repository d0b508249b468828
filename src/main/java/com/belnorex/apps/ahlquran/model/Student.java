/*
 * Represents a student profile sent to and from the server: identity and contact data, health
 * fields, parent contact details, study level and course placement, and account fields such as
 * password and imageString. Gson maps each field to its JSON key. Some keys are camelCase
 * (placeBirth, parentName) and others snake_case (course_id, created_at). Setters cover nearly
 * every field, so a profile can be built field by field in code. Some fields, such as password and
 * imageString, have setters but no getters.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class Student {

    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("birthdate")
    private String birthdate;
    /**
     * The Java name differs from the JSON key placeBirth. The annotation, not the field name,
     * decides the mapping, so the key string must stay unchanged.
     */
    @SerializedName("placeBirth")
    private String placeOfBirth;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("address")
    private String address;
    @SerializedName("email")
    private String email;
    @SerializedName("image")
    private String image;
    @SerializedName("sex")
    private String sex;
    @SerializedName("blood")
    private String blood;
    /**
     * Stored as a string rather than a boolean, so its values are whatever the JSON holds; nothing
     * is parsed here.
     */
    @SerializedName("isSick")
    private String isSick;
    @SerializedName("causeSick")
    private String causeSick;
    @SerializedName("parentName")
    private String parentName;
    @SerializedName("parentType")
    private String parentType;
    @SerializedName("parentMobile")
    private String parentMobile;
    @SerializedName("parentEmail")
    private String parentEmail;
    @SerializedName("studyLevel")
    private String studyLevel;
    @SerializedName("level")
    private String level;
    @SerializedName("studyYear")
    private String studyYear;
    /**
     * course is free text, while courseId and courseName also describe a course. The three are set
     * on their own and never reconciled.
     */
    @SerializedName("course")
    private String course;
    @SerializedName("riwaya")
    private String riwaya;
    @SerializedName("course_id")
    private int courseId;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("school_id")
    private int schoolId;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * There is a setter but no getter, so this value leaves the object only through Gson
     * serialization. The image field holds a separate value.
     */
    @SerializedName("image_string")
    private String imageString;
    /**
     * status and message are plain strings from the JSON, with no interpretation here.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Stored by setPassword, and no method here reads it back; it leaves the object only through
     * serialization.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("schoolName")
    private String schoolName;
    /**
     * The JSON key mi9dar is bound to the Java name amount, so the annotation must keep the key
     * exactly as written. A missing key leaves 0.
     */
    @SerializedName("mi9dar")
    private int amount;


    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getStudyLevel() {
        return studyLevel;
    }

    public String getStudyYear() {
        return studyYear;
    }

    public int getUserId() {
        return userId;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getBlood() {
        return blood;
    }

    public String getCauseSick() {
        return causeSick;
    }

    public String getCourse() {
        return course;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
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

    public String getIsSick() {
        return isSick;
    }

    public String getLastname() {
        return lastname;
    }

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public int getAmount() {
        return amount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getParentEmail() {
        return parentEmail;
    }

    public String getParentMobile() {
        return parentMobile;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentType() {
        return parentType;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getRiwaya() {
        return riwaya;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    /**
     * Overwrites the record id. userId is a separate field and is not touched.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    /**
     * Accepts any int, including negatives, without a check.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCauseSick(String causeSick) {
        this.causeSick = causeSick;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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
     * Accepts any string. The class does not check its size or format.
     */
    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public void setIsSick(String isSick) {
        this.isSick = isSick;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setParentEmail(String parentEmail) {
        this.parentEmail = parentEmail;
    }

    public void setParentMobile(String parentMobile) {
        this.parentMobile = parentMobile;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setRiwaya(String riwaya) {
        this.riwaya = riwaya;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudyLevel(String studyLevel) {
        this.studyLevel = studyLevel;
    }

    public void setStudyYear(String studyYear) {
        this.studyYear = studyYear;
    }
}
