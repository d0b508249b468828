/*
 * Holds a question string, three option strings and an answer string, filled by Gson or by the
 * seven-argument constructor. The answer is a separate string, so nothing here ties it to optA,
 * optB or optC, and comparing it with an option is left to callers. id and idQuiz are stored but
 * have no getters.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Question {


    public String getAnswer() {
        return answer;
    }

    public String getOptA() {
        return optA;
    }

    public String getOptB() {
        return optB;
    }

    public String getOptC() {
        return optC;
    }

    public String getQuestion() {
        return question;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("id_quiz")
    private int idQuiz;

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    @SerializedName("opta")
    private String optA;

    @SerializedName("optb")
    private String optB;

    @SerializedName("optc")
    private String optC;

    public Question() {
    }

    public Question(int id, int idQuiz, String question, String answer, String optA, String optB, String optC) {
        this.id = id;
        this.idQuiz = idQuiz;
        this.question = question;
        this.answer = answer;
        this.optA = optA;
        this.optB = optB;
        this.optC = optC;
    }
}
