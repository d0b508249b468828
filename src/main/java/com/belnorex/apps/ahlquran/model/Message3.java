/*
 * Carries one message between two users, mapped by Gson from keys such as message_id, sender_id
 * and receiver_id, plus the sender's display name and image path. Every field has both a getter
 * and a setter, and no value is validated.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class Message3 {
    @SerializedName("id")
    private int id;
    @SerializedName("message_id")
    private int messageId;
    @SerializedName("sender_id")
    private int senderId;
    /**
     * Ids are plain ints, so an id never set stays 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("receiver_id")
    private int receiverId;

    @SerializedName("body")
    private String body;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("sender_image_path")
    private String senderImagePath;

    public String getBody() {
        return body;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getSenderImagePath() {
        return senderImagePath;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSenderImagePath(String senderImagePath) {
        this.senderImagePath = senderImagePath;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }
}
