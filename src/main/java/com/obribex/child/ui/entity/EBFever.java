/*
 * Groups ten fever questionnaire answers as String fields behind plain getters and setters.
 * Nothing is parsed, checked or defaulted, so unset answers read null. Every value is free text,
 * including the temperature.
 */
package com.obribex.child.ui.entity;

/**
 * Description:发热（quesFEVER）
 */
public class EBFever {
    private String feverTime;// 发热时间
    /**
     * The highest temperature is kept as a String, so "38.5" stays text. Parsing it, checking its
     * range and handling units is left to whoever reads it.
     */
    private String temperature;// 最高体温
    private String feverCharacter;// 发热特征
    /**
     * The accessors keep this exact spelling, getNerviouseSymptom and setNerviouseSymptom, so any
     * lookup by property name must use it too.
     */
    private String nerviouseSymptom;// 神经精神样症状
    private String breathSymptom;//呼吸系统
    private String rheumatologySymptom;// 风湿免疫
    private String digestiveSymptom;// 消化系统
    private String urinarySymptom;// 泌尿系统
    private String incidentalSymptom;// 伴随症状
    private String reason;// 可能原因

    /**
     * Each accessor pair touches only its own field, and the pairs are not in field order.
     */
    public String getFeverTime() {
        return feverTime;
    }

    public void setFeverTime(String feverTime) {
        this.feverTime = feverTime;
    }

    public String getBreathSymptom() {
        return breathSymptom;
    }

    public void setBreathSymptom(String breathSymptom) {
        this.breathSymptom = breathSymptom;
    }

    public String getDigestiveSymptom() {
        return digestiveSymptom;
    }

    public void setDigestiveSymptom(String digestiveSymptom) {
        this.digestiveSymptom = digestiveSymptom;
    }

    public String getFeverCharacter() {
        return feverCharacter;
    }

    public void setFeverCharacter(String feverCharacter) {
        this.feverCharacter = feverCharacter;
    }

    public String getIncidentalSymptom() {
        return incidentalSymptom;
    }

    public void setIncidentalSymptom(String incidentalSymptom) {
        this.incidentalSymptom = incidentalSymptom;
    }

    public String getNerviouseSymptom() {
        return nerviouseSymptom;
    }

    public void setNerviouseSymptom(String nerviouseSymptom) {
        this.nerviouseSymptom = nerviouseSymptom;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRheumatologySymptom() {
        return rheumatologySymptom;
    }

    public void setRheumatologySymptom(String rheumatologySymptom) {
        this.rheumatologySymptom = rheumatologySymptom;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getUrinarySymptom() {
        return urinarySymptom;
    }

    public void setUrinarySymptom(String urinarySymptom) {
        this.urinarySymptom = urinarySymptom;
    }
}
