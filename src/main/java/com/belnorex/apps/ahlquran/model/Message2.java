/*
 * Models one message: subject, body, attachment and image, the sender, receiver and owner ids, and
 * int flags for trash, read, favorite and draft, plus creation and modification data. Gson fills
 * the annotated fields from JSON and writes them back under the same keys. The color field has no
 * annotation, but Gson still reads and writes it under the name color because it is not transient.
 */
package com.belnorex.apps.ahlquran.model;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

public class Message2 {

    @SerializedName("id")
    private int id;

    @SerializedName("subject")
    private String subject;

    @SerializedName("body")
    private String body;

    @SerializedName("attachment")
    private String attachment;

    /**
     * Has no getter or setter; apart from Gson, only toString reads it.
     */
    @SerializedName("message_id")
    private int messageId;

    @SerializedName("academic_year_id")
    private int academicYearId;

    @SerializedName("image")
    private String image;

    @SerializedName("status")
    private int status;

    @SerializedName("sender_id")
    private int senderId;

    @SerializedName("school_id")
    private int schoolId;

    @SerializedName("role_id")
    private int roleId;

    @SerializedName("receiver_id")
    private int receiverId;

    @SerializedName("owner_id")
    private int ownerId;

    @SerializedName("modified_by")
    private int modifiedBy;

    @SerializedName("modified_at")
    private String modifiedAt;

    /**
     * The is_* flags are ints, so JSON 0 or 1 maps straight into them, and a missing key leaves 0.
     */
    @SerializedName("is_trash")
    private int isTrash;

    @SerializedName("is_read")
    private int isRead;

    @SerializedName("is_favorite")
    private int isFavorite;

    @SerializedName("is_draft")
    private int isDraft;

    @SerializedName("created_by")
    private int createdBy;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("name")
    private String name;

    /**
     * Color.WHITE is 0xFFFFFFFF, which is -1 as a signed int, so toString prints color=-1 unless
     * Gson read another value. The field initializer runs because Gson builds the object through
     * the default constructor.
     */
    private int color = Color.WHITE;

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public int getId() {
        return id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getIsDraft() {
        return isDraft;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getIsTrash() {
        return isTrash;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getName() {
        return name;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public int getSenderId() {
        return senderId;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public int getAcademicYearId() {
        return academicYearId;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }

    public void setAcademicYearId(int academicYearId) {
        this.academicYearId = academicYearId;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsDraft(int isDraft) {
        this.isDraft = isDraft;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsTrash(int isTrash) {
        this.isTrash = isTrash;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Lists all twenty-three fields, labelling each with its JSON key, e.g. message_id for
     * messageId. A null string prints as the text null, so an empty subject shows as
     * subject='null'.
     */
    @Override
    public String toString() {
        return "Message{" +
                "id=" + id +
                ", subject='" + subject + '\'' +
                ", body='" + body + '\'' +
                ", name='" + name + '\'' +
                ", attachment='" + attachment + '\'' +
                ", message_id=" + messageId +
                ", academic_year_id=" + academicYearId +
                ", image='" + image + '\'' +
                ", status=" + status +
                ", sender_id=" + senderId +
                ", school_id=" + schoolId +
                ", role_id=" + roleId +
                ", receiver_id=" + receiverId +
                ", owner_id=" + ownerId +
                ", modified_by=" + modifiedBy +
                ", modified_at='" + modifiedAt + '\'' +
                ", is_trash=" + isTrash +
                ", is_read=" + isRead +
                ", is_favorite=" + isFavorite +
                ", is_draft=" + isDraft +
                ", created_by=" + createdBy +
                ", created_at='" + createdAt + '\'' +
                ", color=" + color +
                '}';
    }
}
