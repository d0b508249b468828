/*
 * Describes a school staff member: identity and role ids, contact details, designation and salary
 * grade, profile links, photo, resume and birth date. Gson fills the fields from JSON by their
 * annotated keys. The class has getters for most fields and no setters, so its values come from
 * parsed responses. toString prints all twenty-two fields under their JSON key names.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class Employee {

    @SerializedName("id")
    private int id;

    @SerializedName("school_id")
    private int schoolId;


    @SerializedName("role_id")
    private int roleId;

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

    /**
     * Ids default to 0 when the key is missing, so a 0 here cannot be told apart from an absent
     * value.
     */
    @SerializedName("designation_id")
    private int designationId;

    @SerializedName("salary_grade_id")
    private int salaryGradeId;

    @SerializedName("salary_type")
    private String salaryType;

    @SerializedName("present_address")
    private String presentAddress;

    @SerializedName("blood_group")
    private String bloodGroup;

    @SerializedName("photo")
    private String photo;

    @SerializedName("resume")
    private String resume;

    @SerializedName("facebook_url")
    private String facebookUrl;

    @SerializedName("linkedin_url")
    private String linkedinUrl;

    @SerializedName("other_info")
    private String otherInfo;

    @SerializedName("dob")
    private String dob;

    /**
     * Message, password and imageString have no getter; apart from Gson, only toString reads them.
     */
    @SerializedName("message")
    private String message;

    @SerializedName("password")
    private String password;

    @SerializedName("image_string")
    private String imageString;

    public String getBloodGroup() {
        return bloodGroup;
    }

    public int getDesignationId() {
        return designationId;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getLinkedinUrl() {
        return linkedinUrl;
    }

    public String getName() {
        return name;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPresentAddress() {
        return presentAddress;
    }

    public String getResume() {
        return resume;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getSalaryGradeId() {
        return salaryGradeId;
    }

    public String getSalaryType() {
        return salaryType;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * The output starts with Employe{ and labels each value with its JSON key. A null string
     * prints as the text null inside the quotes, e.g. phone='null'.
     */
    @Override
    public String toString() {
        return "Employe{" +
                "id=" + id +
                ", school_id=" + schoolId +
                ", role_id=" + roleId +
                ", user_id=" + userId +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", gender='" + gender + '\'' +
                ", designation_id=" + designationId +
                ", salary_grade_id=" + salaryGradeId +
                ", salary_type='" + salaryType + '\'' +
                ", present_address='" + presentAddress + '\'' +
                ", blood_group='" + bloodGroup + '\'' +
                ", photo='" + photo + '\'' +
                ", resume='" + resume + '\'' +
                ", facebook_url='" + facebookUrl + '\'' +
                ", linkedin_url='" + linkedinUrl + '\'' +
                ", other_info='" + otherInfo + '\'' +
                ", dob='" + dob + '\'' +
                ", message='" + message + '\'' +
                ", password='" + password + '\'' +
                ", image_string='" + imageString + '\'' +
                '}';
    }
}
