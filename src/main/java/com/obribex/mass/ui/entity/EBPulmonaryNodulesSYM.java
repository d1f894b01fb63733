/*
 * Mutable holder of eight String fields, each read and written through a plain getter and setter.
 * There is no constructor logic, validation or defaulting, so every field stays null until its
 * setter is called.
 */
package com.obribex.mass.ui.entity;

public class EBPulmonaryNodulesSYM {

    /**
     * Every field is a String, so any yes/no or graded answer travels as text and the reader must
     * interpret it; the class never parses or checks values.
     */
    private String bucking;
    private String chestPain;
    private String chestTightness;
    private String coughExpectoration;
    private String headache;
    private String hemoptysis;
    private String hoarseness;
    private String thinInfo;

    public String getBucking() {
        return bucking;
    }

    /**
     * Each setter overwrites unconditionally, accepting null or empty text, so the last call wins.
     */
    public void setBucking(String bucking) {
        this.bucking = bucking;
    }

    public String getChestPain() {
        return chestPain;
    }

    public void setChestPain(String chestPain) {
        this.chestPain = chestPain;
    }

    public String getChestTightness() {
        return chestTightness;
    }

    public void setChestTightness(String chestTightness) {
        this.chestTightness = chestTightness;
    }

    public String getCoughExpectoration() {
        return coughExpectoration;
    }

    public void setCoughExpectoration(String coughExpectoration) {
        this.coughExpectoration = coughExpectoration;
    }

    public String getHeadache() {
        return headache;
    }

    public void setHeadache(String headache) {
        this.headache = headache;
    }

    public String getHemoptysis() {
        return hemoptysis;
    }

    public void setHemoptysis(String hemoptysis) {
        this.hemoptysis = hemoptysis;
    }

    public String getHoarseness() {
        return hoarseness;
    }

    public void setHoarseness(String hoarseness) {
        this.hoarseness = hoarseness;
    }

    public String getThinInfo() {
        return thinInfo;
    }

    public void setThinInfo(String thinInfo) {
        this.thinInfo = thinInfo;
    }
}
