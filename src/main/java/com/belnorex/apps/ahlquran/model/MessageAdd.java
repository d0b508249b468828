/*
 * Payload for sending a new message: school and academic year, subject and body, the sender's
 * name, image path, id and role, and the list of receiver ids. It has setters only, so the caller
 * fills it and Gson reads the fields when it serializes them. toString prints the same fields
 * under their JSON key names.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageAdd {

    @SerializedName("school_id")
    private int schoolId;

    @SerializedName("academic_year_id")
    private int academicYearId;

    @SerializedName("subject")
    private String subject;

    @SerializedName("body")
    private String body;

    @SerializedName("sender_name")
    private String senderName;

    @SerializedName("sender_image_path")
    private String senderImagePath;

    @SerializedName("sender_id")
    private int senderId;

    @SerializedName("sender_role_id")
    private int senderRoleId;

    /**
     * Gson writes this list as a JSON array such as [3, 7], and by default leaves it out when it
     * is null.
     */
    @SerializedName("receivers_ids")
    private ArrayList<Integer> receiversIds;


    public void setAcademicYearId(int academicYearId) {
        this.academicYearId = academicYearId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * ArrayList.toString prints the receivers as [3, 7], or the text null when no list was set.
     */
    @Override
    public String toString() {
        return "MessageAdd{" +
                "school_id=" + schoolId +
                ", academic_year_id=" + academicYearId +
                ", subject='" + subject + '\'' +
                ", body='" + body + '\'' +
                ", sender_name='" + senderName + '\'' +
                ", sender_image_path='" + senderImagePath + '\'' +
                ", sender_id=" + senderId +
                ", sender_role_id=" + senderRoleId +
                ", receivers_ids=" + receiversIds +
                '}';
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSenderImagePath(String senderImagePath) {
        this.senderImagePath = senderImagePath;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public void setSenderRoleId(int senderRoleId) {
        this.senderRoleId = senderRoleId;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list change what is
     * serialized.
     */
    public void setReceiversIds(ArrayList<Integer> receiversIds) {
        this.receiversIds = receiversIds;
    }

}
