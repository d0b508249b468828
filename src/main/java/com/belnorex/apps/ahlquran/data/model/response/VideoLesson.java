/*
 * Holds a video lesson payload that only Gson can populate, since the class declares no
 * constructor and no setters. It carries the same segment, narration, level and video_link keys as
 * CandidateVideo, plus otp, playbackInfo and messageAdd strings that are stored as received.
 * qualifier and level are ints that read 0 when absent.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class VideoLesson {

    @SerializedName("otp")
    private String otp;

    @SerializedName("playbackInfo")
    private String playbackInfo;

    @SerializedName("ma9ta3")
    private String segment;

    @SerializedName("riwaya")
    private String narration;

    @SerializedName("video_link")
    private String videoLink;

    @SerializedName("qualifier")
    private int qualifier;

    @SerializedName("level")
    private int level;

    @SerializedName("message_add")
    private String messageAdd;

    public int getLevel() {
        return level;
    }

    public String getSegment() {
        return segment;
    }

    public String getMessageAdd() {
        return messageAdd;
    }

    public String getOtp() {
        return otp;
    }

    public String getPlaybackInfo() {
        return playbackInfo;
    }

    public int getQualifier() {
        return qualifier;
    }

    public String getNarration() {
        return narration;
    }

    public String getVideoLink() {
        return videoLink;
    }



}
