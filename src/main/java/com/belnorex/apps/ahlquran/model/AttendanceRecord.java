/*
 * Holds one attendance entry for a student on a given day, mapped by Gson to and from the JSON
 * keys named in each annotation. Day, month and year are kept as strings, while ids and status
 * flags are ints. Setters let a caller build a record for a request. hashCode gives a value
 * derived from most of the fields.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AttendanceRecord {

    /**
     * Gson fills private fields by reflection, so a field needs no setter to be read from JSON. A
     * missing key leaves an int at 0 and a string at null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("school_id")
    private int schoolId;

    @SerializedName("course_id")
    private int courseId;

    @SerializedName("student_id")
    private int studentId;

    @SerializedName("month")
    private String month;

    @SerializedName("year")
    private String year;

    @SerializedName("day")
    private String day;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    /**
     * The raw status string is stored as the server sends it; nothing here limits it to a set of
     * allowed values.
     */
    @SerializedName("day_status")
    private String dayStatus;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Has a setter but no getter, so callers can fill it for a request but cannot read it back
     * from this object.
     */
    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("status")
    private int status;

    @SerializedName("image")
    private String image;

    /**
     * Has no getter or setter; Gson still reads and writes it, because serialization works on
     * fields.
     */
    @SerializedName("message")
    private String message;

    /**
     * Goes into JSON like any other field, but hashCode leaves it out.
     */
    @SerializedName("status_sync")
    private int statusSync;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getDay() {
        return day;
    }

    public String getDayStatus() {
        return dayStatus;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getImage() {
        return image;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMonth() {
        return month;
    }

    public int getSchoolId() {
        return schoolId;
    }

    /**
     * Combines fourteen fields through Objects.hash, leaving out createdBy and statusSync, so two
     * records that differ only in those two hash alike. A null string field adds 0 to the hash in
     * its position, so a record with every string null still gets a defined value.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id,schoolId,courseId,studentId,month,year,day,firstname,lastname,dayStatus,createdAt,status,image,message);
    }

    public int getStatus() {
        return status;
    }

    public int getStatusSync() {
        return statusSync;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getYear() {
        return year;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setDayStatus(String dayStatus) {
        this.dayStatus = dayStatus;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setStudentId(int studentId) {

        this.studentId = studentId;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusSync(int statusSync) {
        this.statusSync = statusSync;
    }


    public void setImage(String image) {
        this.image = image;
    }
}
