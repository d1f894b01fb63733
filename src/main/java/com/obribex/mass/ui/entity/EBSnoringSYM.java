/*
 * Mutable holder of twelve String fields, each with a plain getter and setter and no other logic.
 * Values are stored exactly as given, and every field stays null until its setter runs.
 */
package com.obribex.mass.ui.entity;

public class EBSnoringSYM {

    private String attentionDec;
    /**
     * The blood readings are Strings, so numeric values arrive as text and must be parsed by
     * whoever reads them; a null here only means the setter was never called.
     */
    private String bloodFat;
    private String bloodPressure;
    private String bloodSuger;
    private String drowsy;
    private String headacheDizzy;
    private String memberDecline;
    private String morningDryMouth;
    private String nightWake;
    private String sexualDec;
    private String snoringSym;
    /**
     * weight is a String too, so units and number format are whatever the caller put in.
     */
    private String weight;

    /**
     * Getters hand back the stored reference directly with no copy or fallback.
     */
    public String getAttentionDec() {
        return attentionDec;
    }

    /**
     * Setters store the argument as is, including null or empty text, and replace any earlier
     * value.
     */
    public void setAttentionDec(String attentionDec) {
        this.attentionDec = attentionDec;
    }

    public String getBloodFat() {
        return bloodFat;
    }

    public void setBloodFat(String bloodFat) {
        this.bloodFat = bloodFat;
    }

    public String getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(String bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public String getBloodSuger() {
        return bloodSuger;
    }

    public void setBloodSuger(String bloodSuger) {
        this.bloodSuger = bloodSuger;
    }

    public String getDrowsy() {
        return drowsy;
    }

    public void setDrowsy(String drowsy) {
        this.drowsy = drowsy;
    }

    public String getHeadacheDizzy() {
        return headacheDizzy;
    }

    public void setHeadacheDizzy(String headacheDizzy) {
        this.headacheDizzy = headacheDizzy;
    }

    public String getMemberDecline() {
        return memberDecline;
    }

    public void setMemberDecline(String memberDecline) {
        this.memberDecline = memberDecline;
    }

    public String getMorningDryMouth() {
        return morningDryMouth;
    }

    public void setMorningDryMouth(String morningDryMouth) {
        this.morningDryMouth = morningDryMouth;
    }

    public String getNightWake() {
        return nightWake;
    }

    public void setNightWake(String nightWake) {
        this.nightWake = nightWake;
    }

    public String getSexualDec() {
        return sexualDec;
    }

    public void setSexualDec(String sexualDec) {
        this.sexualDec = sexualDec;
    }

    public String getSnoringSym() {
        return snoringSym;
    }

    public void setSnoringSym(String snoringSym) {
        this.snoringSym = snoringSym;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
