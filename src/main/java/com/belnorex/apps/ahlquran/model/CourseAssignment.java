/*
 * Holds a course and teacher pairing, read by Gson from id_course and id_teacher along with its
 * own id and a status int. All four values are read-only and default to 0 when absent.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class CourseAssignment {

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getStatus() {
        return status;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("id_course")
    private int courseId;

    @SerializedName("id_teacher")
    private int teacherId;

    @SerializedName("status")
    private int status;
}
