/*
 * Holds seven dyspnea questionnaire answers as String fields, each behind a plain getter and
 * setter. No field is validated, defaulted or derived, so unset answers read null.
 */
package com.obribex.child.ui.entity;

/**
 * Description:呼吸困难
 */
public class EBDyspnea {
    /**
     * All fields are free text. Duration, for example, stays a String and is not parsed into a
     * number or time unit here.
     */
    private String reason;// 可能原因
    private String breathSymptom;// 呼吸症状
    private String cardiovascularSymptom;// 心血管症状
    private String nervousSymptom;//神经系统症状
    private String duringTime;// 持续时间
    private String painCharacter;// 疼痛特征
    private String incidentalSymptom;// 伴随症状

    /**
     * The accessor pairs follow no fixed order. Each one reads or writes only the field of the
     * same name.
     */
    public String getNervousSymptom() {
        return nervousSymptom;
    }

    public void setNervousSymptom(String nervousSymptom) {
        this.nervousSymptom = nervousSymptom;
    }

    public String getBreathSymptom() {
        return breathSymptom;
    }

    public void setBreathSymptom(String breathSymptom) {
        this.breathSymptom = breathSymptom;
    }

    public String getCardiovascularSymptom() {
        return cardiovascularSymptom;
    }

    public void setCardiovascularSymptom(String cardiovascularSymptom) {
        this.cardiovascularSymptom = cardiovascularSymptom;
    }

    public String getDuringTime() {
        return duringTime;
    }

    public void setDuringTime(String duringTime) {
        this.duringTime = duringTime;
    }

    public String getIncidentalSymptom() {
        return incidentalSymptom;
    }

    public void setIncidentalSymptom(String incidentalSymptom) {
        this.incidentalSymptom = incidentalSymptom;
    }

    public String getPainCharacter() {
        return painCharacter;
    }

    public void setPainCharacter(String painCharacter) {
        this.painCharacter = painCharacter;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
