/*
 * Holds a short form of a message: its own id and the message id it belongs to, the sender and
 * receiver, a display name and image, status and read flag, creation and modification data, and
 * the body. Gson maps each field to its JSON key, and every field has both a getter and a setter.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class MessageSummary {

    @SerializedName("id")
    private int id;

    @SerializedName("message_id")
    private int messageId;

    @SerializedName("sender_id")
    private int senderId;

    @SerializedName("receiver_id")
    private int receiverId;

    /**
     * Name and image are public, so code can read or assign them directly as well as through the
     * accessors; both routes change the same field.
     */
    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public String image;

    @SerializedName("status")
    private int status;

    /**
     * An int flag that stays 0 when the JSON omits the key.
     */
    @SerializedName("is_read")
    private int isRead;

    @SerializedName("modified_by")
    private int modifiedBy;

    /**
     * Timestamps stay as the strings the JSON carries; nothing here parses them.
     */
    @SerializedName("modified_at")
    private String modifiedAt;


    @SerializedName("created_by")
    private int createdBy;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("body")
    private String body;


    public String getBody() {
        return body;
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

    public String getImage() {
        return image;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getMessageId() {
        return messageId;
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

    public int getReceiverId() {
        return receiverId;
    }

    public int getSenderId() {
        return senderId;
    }

    public int getStatus() {
        return status;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setName(String name) {
        this.name = name;
    }

}
