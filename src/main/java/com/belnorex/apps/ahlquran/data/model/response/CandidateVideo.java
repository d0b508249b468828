/*
 * Holds a candidate's video entry that only Gson can populate, since the class has no constructor
 * besides the default and no setters. Several Java field names differ from their JSON keys; for
 * example, candidateId reads id_candidat and segment reads ma9ta3. Renaming a field therefore
 * changes nothing on the wire, but changing a @SerializedName string changes what is read.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class CandidateVideo {


    public String getCategory() {
        return category;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getHostedLink() {
        return hostedLink;
    }

    public int getId() {
        return id;
    }

    public int getCandidateId() {
        return candidateId;
    }

    public String getLastName() {
        return lastName;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getSegment() {
        return segment;
    }

    public String getNarration() {
        return narration;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getWillaya() {
        return willaya;
    }

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("id")
    private int id;

    @SerializedName("id_candidat")
    private int candidateId;


    @SerializedName("last_name")
    private String lastName;

    @SerializedName("ma9ta3")
    private String segment;

    @SerializedName("riwaya")
    private String narration;

    @SerializedName("video_link")
    private String videoLink;

    @SerializedName("level")
    private int level;

    @SerializedName("level_id")
    private int levelId;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("hosted_link")
    private String hostedLink;

    @SerializedName("willaya")
    private String willaya;


    /**
     * The key string is catergory exactly as written, so a payload that sends category instead
     * leaves this field null.
     */
    @SerializedName("catergory")
    private String category;

}
