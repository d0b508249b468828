/*
 * Carries one memorization entry for a student: a range given by start and end sura and aya
 * strings, a page count, and a mark and remark. The entry is tied to a school, course, academic
 * year and calendar day. Gson maps each field to the JSON key in its annotation, and the setters
 * let the same object be filled for a request.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class MemorizationRecord {

    @SerializedName("id")
    private int id;

    @SerializedName("month")
    private String month;

    @SerializedName("year")
    private String year;

    @SerializedName("school_id")
    private int schoolId;

    @SerializedName("academic_year_id")
    private int academicYearId;

    @SerializedName("type")
    private String type;

    /**
     * The range bounds are strings, so nothing here checks numerically that the start comes before
     * the end.
     */
    @SerializedName("fromSura")
    private String fromSura;

    @SerializedName("fromAya")
    private String fromAya;

    @SerializedName("toSura")
    private String toSura;

    @SerializedName("toAya")
    private String toAya;

    /**
     * A float can hold a partial page, e.g. 1.5 for one and a half pages; JSON numbers such as 2
     * and 2.5 both parse into it.
     */
    @SerializedName("nb_page")
    private float nbPage;

    /**
     * Day is an int while month and year are strings, so code that builds a date from this record
     * must convert between the two forms.
     */
    @SerializedName("day")
    private int day;

    @SerializedName("student_id")
    private int studentId;

    @SerializedName("course_id")
    private int courseId;

    @SerializedName("mark")
    private String mark;

    @SerializedName("remark")
    private String remark;

    @SerializedName("status")
    private int status;

    /**
     * Stored as an int here, while the attendance model stores created_by as a string. It has only
     * a setter, so it can be filled for a request but not read back from this object.
     */
    @SerializedName("created_by")
    private int createdBy;

    /**
     * Like every int field, this is 0 when the JSON omits the key.
     */
    @SerializedName("status_sync")
    private int statusSync;

    public int getAcademicYearId() {
        return academicYearId;
    }

    public int getCourseId() {
        return courseId;
    }
    public int getDay() {
        return day;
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

    public String getMark() {
        return mark;
    }

    public String getMonth() {
        return month;
    }

    public float getNbPage() {
        return nbPage;
    }

    public String getRemark() {
        return remark;
    }

    public int getSchoolId() {
        return schoolId;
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

    public void setYear(String year) {
        this.year = year;
    }

    public void setFromAya(String fromAya) {
        this.fromAya = fromAya;
    }

    public void setFromSura(String fromSura) {
        this.fromSura = fromSura;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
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

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusSync(int statusSync) {
        this.statusSync = statusSync;
    }


    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setNbPage(float nbPage) {
        this.nbPage = nbPage;
    }
}
