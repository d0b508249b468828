/*
 * Request body describing a course: the school, admin, course and teacher ids, the course name,
 * its time and days as strings, and the list of student ids. It has setters only, so callers fill
 * it and Gson reads the fields when it serializes them.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CourseRequest {

    @SerializedName("school_id")
    private int schoolId;

    @SerializedName("admin_id")
    private int adminId;

    @SerializedName("course_id")
    private int courseId;

    @SerializedName("teacher_id")
    private int teacherId;

    @SerializedName("name")
    private String name;

    /**
     * Time and days are free-form strings; nothing here checks their format.
     */
    @SerializedName("time")
    private String time;

    @SerializedName("days")
    private String days;

    /**
     * Gson writes this list as a JSON array of numbers, e.g. [4, 9]. By default Gson skips null
     * fields, so a list that was never set is left out of the output.
     */
    @SerializedName("students_ids")
    private ArrayList<Integer> studentsIds;


    public void setDays(String days) {
        this.days = days;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear when
     * the object is serialized.
     */
    public void setStudentsIds(ArrayList<Integer> studentsIds) {
        this.studentsIds = studentsIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }
}
