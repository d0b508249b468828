/*
 * Holds line counts for one sura and aya: the lines taken by the whole mushaf, by the sura and by
 * the aya, stored as doubles, plus the sura number and name. Gson maps the fields, and the setters
 * let a caller build an entry by hand. Only id and the mushaf count have getters.
 */
package com.belnorex.apps.ahlquran.model;

import com.google.gson.annotations.SerializedName;

public class SurahLine {

    @SerializedName("id")
    private int id;

    @SerializedName("surah")
    private int surah;

    @SerializedName("surah_name")
    private String surahName;

    @SerializedName("aya")
    private int aya;

    /**
     * Doubles keep fractional counts, e.g. 2.5.
     */
    @SerializedName("nb_line_mushaf")
    private double nbLineMushaf;

    @SerializedName("nb_line_surah")
    private double nbLineSurah;

    @SerializedName("nb_line_aya")
    private double nbLineAya;


    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public double getNbLineMushaf() {
        return nbLineMushaf;
    }

    public void setSurah(int surah) {
        this.surah = surah;
    }



    public void setNbLineSurah(double nbLineSurah) {
        this.nbLineSurah = nbLineSurah;
    }

    public void setNbLineAya(double nbLineAya) {
        this.nbLineAya = nbLineAya;
    }

    public void setNbLineMushaf(double nbLineMushaf) {
        this.nbLineMushaf = nbLineMushaf;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAya(int aya) {
        this.aya = aya;
    }
}
