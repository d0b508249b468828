/*
 * Holds coins, cpt and id_quiz as ints read by Gson. Each missing key leaves its value at 0, and
 * nothing can change the values after parsing.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class QuizReward {

    public int getCoins() {
        return coins;
    }

    @SerializedName("coins")
    private int coins;

    public int getCpt() {
        return cpt;
    }

    public int getIdQuiz() {
        return idQuiz;
    }

    @SerializedName("cpt")
    private int cpt;

    @SerializedName("id_quiz")
    private int idQuiz;
}
