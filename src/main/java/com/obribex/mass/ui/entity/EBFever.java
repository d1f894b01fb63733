/*
 * Holds one fever record as ten free-text String fields. Each field is read and written through a
 * plain getter and setter pair that does no checking or conversion.
 */
package com.obribex.mass.ui.entity;

/**
 * Every field starts as null and stays null until its setter is called. Getters return whatever
 * was last set, including null or an empty string.
 */
public class EBFever {
    private String breathSymptom;
    private String digestiveSymptom;
    private String feverCharacter;
    private String feverTime;
    private String incidentalSymptom;
    /**
     * The field and its accessors share the spelling nerviouseSymptom, so any code that maps data
     * by property name must use that exact spelling.
     */
    private String nerviouseSymptom;
    private String reason;
    private String rheumatologySymptom;
    /**
     * Temperature is kept as a String, not a number. Any arithmetic or comparison needs the caller
     * to parse it first and to handle text that does not parse.
     */
    private String temperature;
    private String urinarySymptom;

    public String getFeverTime() {
        return this.feverTime;
    }

    public void setFeverTime(String feverTime) {
        this.feverTime = feverTime;
    }

    public String getBreathSymptom() {
        return this.breathSymptom;
    }

    public void setBreathSymptom(String breathSymptom) {
        this.breathSymptom = breathSymptom;
    }

    public String getDigestiveSymptom() {
        return this.digestiveSymptom;
    }

    public void setDigestiveSymptom(String digestiveSymptom) {
        this.digestiveSymptom = digestiveSymptom;
    }

    public String getFeverCharacter() {
        return this.feverCharacter;
    }

    public void setFeverCharacter(String feverCharacter) {
        this.feverCharacter = feverCharacter;
    }

    public String getIncidentalSymptom() {
        return this.incidentalSymptom;
    }

    public void setIncidentalSymptom(String incidentalSymptom) {
        this.incidentalSymptom = incidentalSymptom;
    }

    public String getNerviouseSymptom() {
        return this.nerviouseSymptom;
    }

    public void setNerviouseSymptom(String nerviouseSymptom) {
        this.nerviouseSymptom = nerviouseSymptom;
    }

    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRheumatologySymptom() {
        return this.rheumatologySymptom;
    }

    public void setRheumatologySymptom(String rheumatologySymptom) {
        this.rheumatologySymptom = rheumatologySymptom;
    }

    public String getTemperature() {
        return this.temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getUrinarySymptom() {
        return this.urinarySymptom;
    }

    public void setUrinarySymptom(String urinarySymptom) {
        this.urinarySymptom = urinarySymptom;
    }
}
