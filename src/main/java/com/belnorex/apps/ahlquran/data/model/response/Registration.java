/*
 * Holds a registration record that Gson can fill from JSON. Setters on fourteen fields also let an
 * instance be built in code. id and messageAdd have getters only, so they come solely from a
 * parsed payload. Values are stored as given, and no setter trims, validates or checks ranges.
 */
package com.belnorex.apps.ahlquran.data.model.response;

import com.google.gson.annotations.SerializedName;

public class Registration {

    public int getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getWillaya() {
        return willaya;
    }

    public String getPhone() {
        return phone;
    }

    public String getMessageAdd() {
        return messageAdd;
    }

    public String getPassword() {
        return password;
    }

    public String getMadrassa() {
        return madrassa;
    }

    public int getIjaza() {
        return ijaza;
    }

    public int getMi9dar() {
        return mi9dar;
    }

    public int getFar3Id() {
        return far3Id;
    }

    public int getCategorieId() {
        return categorieId;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getCommune() {
        return commune;
    }

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("id")
    private int id;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("willaya")
    private String willaya;

    @SerializedName("phone")
    private String phone;

    @SerializedName("message_add")
    private String messageAdd;

    @SerializedName("password")
    private String password;

    @SerializedName("madrassa")
    private String madrassa;

    /**
     * ijaza, mi9dar, far3Id and categorieId are ints, so Gson writes 0 for them when unset.
     * Reading them back cannot tell an unset value from an explicit 0.
     */
    @SerializedName("ijaza")
    private int ijaza;

    @SerializedName("mi9dar")
    private int mi9dar;

    @SerializedName("far3_id")
    private int far3Id;

    @SerializedName("categorie_id")
    private int categorieId;

    @SerializedName("email")
    private String email;

    /**
     * The Java name birthdate maps to the JSON key date_naissance. The value is an unparsed
     * string, so its format depends entirely on what is stored or received.
     */
    @SerializedName("date_naissance")
    private String birthdate;

    @SerializedName("commune")
    private String commune;


    @SerializedName("job")
    private String job;

    /**
     * Each setter stores its argument unchanged, including null. Gson then omits a null field on
     * output unless the Gson instance enables serializeNulls.
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCommune(String commune) {
        this.commune = commune;
    }

    public void setWillaya(String willaya) {
        this.willaya = willaya;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setIjaza(int ijaza) {
        this.ijaza = ijaza;
    }

    public void setMadrassa(String madrassa) {
        this.madrassa = madrassa;
    }

    public void setMi9dar(int mi9dar) {
        this.mi9dar = mi9dar;
    }

    public void setFar3Id(int far3Id) {
        this.far3Id = far3Id;
    }

    public void setCategorieId(int categorieId) {
        this.categorieId = categorieId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }


}
