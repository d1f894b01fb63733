/*
 * Holds nine String answers, from black stool and chest pain to leg edema and skin ecchymosis.
 * Each sits behind a plain getter and setter that stores and returns the value unchanged.
 */
package com.obribex.mass.ui.entity;

public class EBPulmonaryEmbolismSYM {
    /**
     * Every field starts null, so a form that answers only some questions leaves the rest null
     * rather than empty.
     */
    private String blackStool;
    private String chestPain;
    /**
     * chestTightnessShortness is a single field holding a single answer; the name joins two
     * symptoms, but the class keeps one String.
     */
    private String chestTightnessShortness;
    private String dizzy;
    /**
     * fever, chestPain and hemoptysis here are plain Strings, unlike the EBFever and EBHemoptysis
     * objects that EBInquiryDetail holds under the same names.
     */
    private String fever;
    private String gingivalBleed;
    private String hemoptysis;
    private String legEdema;
    private String skinEcchymosis;

    public String getFever() {
        return this.fever;
    }

    public void setFever(String fever) {
        this.fever = fever;
    }

    public String getBlackStool() {
        return this.blackStool;
    }

    public void setBlackStool(String blackStool) {
        this.blackStool = blackStool;
    }

    public String getChestPain() {
        return this.chestPain;
    }

    public void setChestPain(String chestPain) {
        this.chestPain = chestPain;
    }

    public String getChestTightnessShortness() {
        return this.chestTightnessShortness;
    }

    public void setChestTightnessShortness(String chestTightnessShortness) {
        this.chestTightnessShortness = chestTightnessShortness;
    }

    public String getDizzy() {
        return this.dizzy;
    }

    public void setDizzy(String dizzy) {
        this.dizzy = dizzy;
    }

    public String getGingivalBleed() {
        return this.gingivalBleed;
    }

    public void setGingivalBleed(String gingivalBleed) {
        this.gingivalBleed = gingivalBleed;
    }

    public String getHemoptysis() {
        return this.hemoptysis;
    }

    public void setHemoptysis(String hemoptysis) {
        this.hemoptysis = hemoptysis;
    }

    public String getLegEdema() {
        return this.legEdema;
    }

    public void setLegEdema(String legEdema) {
        this.legEdema = legEdema;
    }

    public String getSkinEcchymosis() {
        return this.skinEcchymosis;
    }

    public void setSkinEcchymosis(String skinEcchymosis) {
        this.skinEcchymosis = skinEcchymosis;
    }
}
