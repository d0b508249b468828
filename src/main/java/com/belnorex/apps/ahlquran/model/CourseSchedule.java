/*
 * Read-only course schedule entry parsed by Gson: ids for the entry, teacher and course, a name
 * and course name, and time, days and status strings. There are only getters, so every value comes
 * from JSON.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class CourseSchedule {

    @SerializedName("id")
    private int id;

    @SerializedName("teacher_id")
    private int teacherId;

    @SerializedName("course_id")
    private int courseId;

    @SerializedName("name")
    private String name;

    @SerializedName("course_name")
    private String courseName;

    @SerializedName("time")
    private String time;

    @SerializedName("days")
    private String days;

    /**
     * Status is a String here. Gson reads a numeric JSON value into it as text, so 1 becomes "1".
     */
    @SerializedName("status")
    private String status;


    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getDays() {
        return days;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    public String getStatus() {
        return status;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTime() {
        return time;
    }

}
