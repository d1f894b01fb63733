/*
 * Holds twelve cold symptom answers as strings, from body ache, chills and fever to nose
 * congestion, runny nose, sneezing and throat complaints. Each field has one getter and one setter
 * that pass the value through unchanged. There is no shared state, derived value or call order.
 */
package com.obribex.child.ui.entity;

/**
 * No constructor is declared, so a new instance has every symptom null until it is set.
 */
public class EBColdSYM {


    private String bodyAche;
    private String chestPain;
    private String chilly;
    private String cough;
    private String fever;
    private String handacheDizzy;
    private String hemoptysis;
    private String noseCongestion;
    private String noseRunny;
    private String pharyngealItchingThroat;
    private String sneezing;
    private String soreThroat;


    public String getBodyAche() {
        return bodyAche;
    }

    public void setBodyAche(String bodyAche) {
        this.bodyAche = bodyAche;
    }

    public String getChestPain() {
        return chestPain;
    }

    public void setChestPain(String chestPain) {
        this.chestPain = chestPain;
    }

    public String getChilly() {
        return chilly;
    }

    public void setChilly(String chilly) {
        this.chilly = chilly;
    }

    public String getCough() {
        return cough;
    }

    public void setCough(String cough) {
        this.cough = cough;
    }

    public String getFever() {
        return fever;
    }

    public void setFever(String fever) {
        this.fever = fever;
    }

    /**
     * handacheDizzy is a single string, so whatever it covers is recorded as one value.
     */
    public String getHandacheDizzy() {
        return handacheDizzy;
    }

    public void setHandacheDizzy(String handacheDizzy) {
        this.handacheDizzy = handacheDizzy;
    }

    public String getHemoptysis() {
        return hemoptysis;
    }

    public void setHemoptysis(String hemoptysis) {
        this.hemoptysis = hemoptysis;
    }

    /**
     * Setters store any string, null included, with no check against allowed answers.
     */
    public String getPharyngealItchingThroat() {
        return pharyngealItchingThroat;
    }

    public void setPharyngealItchingThroat(String pharyngealItchingThroat) {
        this.pharyngealItchingThroat = pharyngealItchingThroat;
    }

    public String getNoseCongestion() {
        return noseCongestion;
    }

    public void setNoseCongestion(String noseCongestion) {
        this.noseCongestion = noseCongestion;
    }


    /**
     * The two nose fields are separate strings, set and read independently.
     */
    public String getNoseRunny() {
        return noseRunny;
    }

    public void setNoseRunny(String noseRunny) {
        this.noseRunny = noseRunny;
    }

    public String getSneezing() {
        return sneezing;
    }

    public void setSneezing(String sneezing) {
        this.sneezing = sneezing;
    }

    public String getSoreThroat() {
        return soreThroat;
    }

    /**
     * This is the last accessor pair. Adding a symptom means adding a field plus its getter and
     * setter in the same pattern.
     */
    public void setSoreThroat(String soreThroat) {
        this.soreThroat = soreThroat;
    }
}
