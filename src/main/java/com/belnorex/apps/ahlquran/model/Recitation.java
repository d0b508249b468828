/*
 * Records one recitation entry for a student. It holds who recited (ids, names, phone, image),
 * when (year, month and day as strings), the span from fromSura/fromAya to toSura/toAya, a float
 * page count, and mark, remark, type and status as text. The Gson keys match the JSON field by
 * field. statusSync is an int kept beside the status string. Most fields have setters, so an entry
 * can also be assembled in code.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class Recitation {

    @SerializedName("id")
    private int id;
    @SerializedName("student_id")
    private int studentId;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("phone")
    private String phone;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("school_id")
    private int schoolId;
    /**
     * The date parts here are strings, while Attendance keeps year as an int. Values from the two
     * classes need conversion before they can be compared.
     */
    @SerializedName("year")
    private String year;
    @SerializedName("month")
    private String month;
    @SerializedName("day")
    private String day;
    @SerializedName("type")
    private String type;
    /**
     * status is text under the key status, while statusSync is an int under status_sync. They are
     * separate fields, and setting one never changes the other.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("remark")
    private String remark;
    @SerializedName("mark")
    private String mark;
    /**
     * Like Part2.pages, this is a float, so partial pages are kept. A missing key leaves 0.0f.
     */
    @SerializedName("nb_page")
    private float nbPage;
    /**
     * The four range keys use camelCase (toAya, fromSura), unlike the snake_case keys elsewhere.
     * The annotation strings must stay exactly as written for the mapping to hold.
     */
    @SerializedName("toAya")
    private String toAya;
    @SerializedName("toSura")
    private String toSura;
    @SerializedName("fromAya")
    private String fromAya;
    @SerializedName("fromSura")
    private String fromSura;
    @SerializedName("image")
    private String image;
    @SerializedName("course_id")
    private int courseId;
    /**
     * No meaning is given to the value here; the int is copied in and out untouched. The default 0
     * looks the same as an explicit 0.
     */
    @SerializedName("status_sync")
    private int statusSync;

    public void setDay(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getFromAya() {
        return fromAya;
    }

    public String getFromSura() {
        return fromSura;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMark() {
        return mark;
    }

    public String getMonth() {
        return month;
    }

    public String getRemark() {
        return remark;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getToAya() {
        return toAya;
    }

    public String getToSura() {
        return toSura;
    }

    public String getType() {
        return type;
    }

    public String getYear() {
        return year;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getPhone() {
        return phone;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public int getStatusSync() {
        return statusSync;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setFromAya(String fromAya) {
        this.fromAya = fromAya;
    }

    public void setFromSura(String fromSura) {
        this.fromSura = fromSura;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setStatusSync(int statusSync) {
        this.statusSync = statusSync;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    /**
     * Accepts any float, including negative values or NaN, without a check.
     */
    public void setNbPage(float nbPage) {
        this.nbPage = nbPage;
    }

    public float getNbPage() {
        return nbPage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToAya(String toAya) {
        this.toAya = toAya;
    }

    public void setToSura(String toSura) {
        this.toSura = toSura;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
