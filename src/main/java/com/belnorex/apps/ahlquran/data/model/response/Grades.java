/*
 * Holds eight scores and a note, read by Gson from keys c1 through c8 and note, with c1 going to
 * score1 and so on in order. All values are doubles and read-only. Any key absent from the JSON
 * leaves its score at 0.0, which cannot be told apart from a real zero.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Grades {


    public double getScore1() {
        return score1;
    }

    public double getScore2() {
        return score2;
    }

    public double getScore3() {
        return score3;
    }

    public double getScore4() {
        return score4;
    }

    public double getScore5() {
        return score5;
    }

    public double getScore6() {
        return score6;
    }

    public double getScore7() {
        return score7;
    }

    public double getScore8() {
        return score8;
    }

    public double getNote() {
        return note;
    }

    @SerializedName("c1")
    private double score1;


    @SerializedName("c2")
    private double score2;


    @SerializedName("c3")
    private double score3;


    @SerializedName("c4")
    private double score4;


    @SerializedName("c5")
    private double score5;


    @SerializedName("c6")
    private double score6;


    @SerializedName("c7")
    private double score7;


    @SerializedName("c8")
    private double score8;


    @SerializedName("note")
    private double note;
}
