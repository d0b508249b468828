/*
 * Models one school's profile and settings from JSON. It covers contact details, coordinates,
 * session start and end months, the current academic year, a maxStudents limit and several int
 * flags (isAndroid, isMeeting, isPayroll, isMessages, isSupport). Gson fills every field by
 * reflection, including those with no accessor here. toString prints each field under its JSON key
 * name. Getters and setters cover only part of the fields, so the others can be read only through
 * toString.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class School {

    /**
     * Keys are mapped one by one, and Gson matches them case-sensitively. Wilaya and Commune are
     * the only keys that begin with a capital letter, so their spelling must stay as it is.
     */
    @SerializedName("theme_name")
    private String themeName;
    @SerializedName("status")
    private int status;
    @SerializedName("session_start_month")
    private String sessionStartMonth;
    @SerializedName("session_end_month")
    private String sessionEndMonth;
    @SerializedName("school_name")
    private String schoolName;
    /**
     * Coordinates are doubles. A missing key leaves 0.0, which is a real position, so a school
     * with no location looks like one at 0,0.
     */
    @SerializedName("school_lng")
    private double schoolLng;
    @SerializedName("school_lat")
    private double schoolLat;
    @SerializedName("school_fax")
    private String schoolFax;
    @SerializedName("school_code")
    private int schoolCode;
    @SerializedName("registration_date")
    private String registrationDate;
    @SerializedName("phone")
    private String phone;
    @SerializedName("modified_by")
    private int modifiedBy;
    @SerializedName("modified_at")
    private String modifiedAt;
    /**
     * Stored without checks, and nothing here compares it to any count of students.
     */
    @SerializedName("max_students")
    private int maxStudents;
    @SerializedName("logo")
    private String logo;
    @SerializedName("id")
    private int id;
    @SerializedName("google_plus_url")
    private String googlePlusUrl;
    @SerializedName("footer")
    private String footer;
    @SerializedName("final_result_type")
    private int finalResultType;
    @SerializedName("enable_frontend")
    private int enableFrontend;
    @SerializedName("email")
    private String email;
    @SerializedName("currency_symbol")
    private String currencySymbol;
    @SerializedName("currency")
    private String currency;
    @SerializedName("created_by")
    private int createdBy;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("address")
    private String address;
    @SerializedName("academic_year_id")
    private int academicYearId;
    @SerializedName("academic_year")
    private String academicYear;
    @SerializedName("about_text")
    private String aboutText;
    @SerializedName("about_image")
    private String aboutImage;
    @SerializedName("Wilaya")
    private String wilaya;
    @SerializedName("Commune")
    private String commune;
    /**
     * These switches are stored as ints, not booleans. No method here interprets them, so a
     * missing key reads as 0 and any other value is kept as given.
     */
    @SerializedName("is_android")
    private int isAndroid;
    @SerializedName("is_meeting")
    private int isMeeting;
    @SerializedName("is_payroll")
    private int isPayroll;
    @SerializedName("is_messages")
    private int isMessages;
    @SerializedName("is_support")
    private int isSupport;


    public int getAcademicYearId() {
        return academicYearId;
    }

    public String getAddress() {
        return address;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public int getIsAndroid() {
        return isAndroid;
    }

    public int getIsMeeting() {
        return isMeeting;
    }

    public int getIsMessages() {
        return isMessages;
    }

    public int getIsPayroll() {
        return isPayroll;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public String getLogo() {
        return logo;
    }

    public int getMaxStudents() {
        return maxStudents;
    }

    public String getPhone() {
        return phone;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSessionEndMonth() {
        return sessionEndMonth;
    }

    public String getSessionStartMonth() {
        return sessionStartMonth;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Builds a one-line dump of every field, using the JSON key names rather than the Java field
     * names. String values are wrapped in single quotes, and nulls print as null, for example
     * logo='null'. Numbers print bare. It includes fields that have no getter, which makes it the
     * only method here that shows them.
     */
    @Override
    public String toString() {
        return "School{" +
                "theme_name='" + themeName + '\'' +
                ", status=" + status +
                ", session_start_month='" + sessionStartMonth + '\'' +
                ", session_end_month='" + sessionEndMonth + '\'' +
                ", school_name='" + schoolName + '\'' +
                ", school_lng=" + schoolLng +
                ", school_lat=" + schoolLat +
                ", school_fax='" + schoolFax + '\'' +
                ", school_code=" + schoolCode +
                ", registration_date='" + registrationDate + '\'' +
                ", phone='" + phone + '\'' +
                ", modified_by=" + modifiedBy +
                ", modified_at='" + modifiedAt + '\'' +
                ", max_students=" + maxStudents +
                ", logo='" + logo + '\'' +
                ", id=" + id +
                ", google_plus_url='" + googlePlusUrl + '\'' +
                ", footer='" + footer + '\'' +
                ", final_result_type=" + finalResultType +
                ", enable_frontend=" + enableFrontend +
                ", email='" + email + '\'' +
                ", currency_symbol='" + currencySymbol + '\'' +
                ", currency='" + currency + '\'' +
                ", created_by=" + createdBy +
                ", created_at='" + createdAt + '\'' +
                ", address='" + address + '\'' +
                ", academic_year_id=" + academicYearId +
                ", academic_year='" + academicYear + '\'' +
                ", about_text='" + aboutText + '\'' +
                ", about_image='" + aboutImage + '\'' +
                ", Wilaya='" + wilaya + '\'' +
                ", Commune='" + commune + '\'' +
                ", is_android=" + isAndroid +
                ", is_meeting=" + isMeeting +
                ", is_payroll=" + isPayroll +
                ", is_messages=" + isMessages +
                ", is_support=" + isSupport +
                '}';
    }

    /**
     * Setting the coordinates does not touch address; the two are not kept in step.
     */
    public void setSchoolLat(double schoolLat) {
        this.schoolLat = schoolLat;
    }

    public void setSchoolLng(double schoolLng) {
        this.schoolLng = schoolLng;
    }

    /**
     * The flag setters accept any int, not only 0 or 1.
     */
    public void setIsAndroid(int isAndroid) {
        this.isAndroid = isAndroid;
    }

    public void setIsMeeting(int isMeeting) {
        this.isMeeting = isMeeting;
    }

    public void setIsMessages(int isMessages) {
        this.isMessages = isMessages;
    }

    public void setIsPayroll(int isPayroll) {
        this.isPayroll = isPayroll;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setMaxStudents(int maxStudents) {
        this.maxStudents = maxStudents;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Changes only the id. The academicYear text field keeps its old value, and toString will show
     * both.
     */
    public void setAcademicYearId(int academicYearId) {
        this.academicYearId = academicYearId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
