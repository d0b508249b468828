/*
 * Holds nine configuration values, which arrive either through Gson or through the all-argument
 * constructor. Gson uses the empty constructor and then sets each field from its JSON key. Every
 * value is read-only once built, since the class has getters but no setters. All values except
 * conditions are plain ints rather than booleans, so callers compare them as numbers.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    public int getId() {
        return id;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getRegisterStatus() {
        return registerStatus;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public int getStatusCurrentLevel() {
        return statusCurrentLevel;
    }

    public String getConditions() {
        return conditions;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public int getRecommendUpgrade() {
        return recommendUpgrade;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("current_level")
    private int currentLevel;

    @SerializedName("register_status")
    private int registerStatus;

    @SerializedName("vote_status")
    private int voteStatus;

    @SerializedName("status_current_level")
    private int statusCurrentLevel;

    @SerializedName("conditions")
    private String conditions;

    @SerializedName("version_code")
    private int versionCode;

    @SerializedName("forceUpgrade")
    private int forceUpgrade;

    @SerializedName("recommendUpgrade")
    private int recommendUpgrade;

    public AppConfig() {
    }

    /**
     * Arguments map one-to-one onto fields in the listed order. Swapping two int arguments still
     * compiles, because every parameter except conditions is an int.
     */
    public AppConfig(int id, int currentLevel, int registerStatus, int voteStatus, int statusCurrentLevel, String conditions, int versionCode, int forceUpgrade, int recommendUpgrade) {
        this.id = id;
        this.currentLevel = currentLevel;
        this.registerStatus = registerStatus;
        this.voteStatus = voteStatus;
        this.statusCurrentLevel = statusCurrentLevel;
        this.conditions = conditions;
        this.versionCode = versionCode;
        this.forceUpgrade = forceUpgrade;
        this.recommendUpgrade = recommendUpgrade;
    }
}
