/*
 * Groups eight cough questionnaire answers as String fields, each behind a plain getter and
 * setter. Nothing is computed, checked or defaulted here, so unset answers read null.
 */
package com.obribex.child.ui.entity;

/**
 * Description:咳嗽(QuesCOUGH)
 */
public class EBCough {
    /**
     * Every field is free text. Time, history and symptom answers are not parsed, and no set of
     * allowed values is enforced.
     */
    private String coughTime;// 咳嗽时间
    private String noseThroatSymptom;// 鼻子和喉咙症状
    private String tracheaLungSymptom;// 气管或肺相关症状
    private String esophagealSymptom;// 食道相关症状
    private String hypotensorHistory;// 降压药服用史
    private String incidentalSymptom;// 伴随症状
    private String breakUpCharacter;// 爆发特征
    private String reason;// 可能原因

    /**
     * The accessor pairs follow no particular order; reason comes first. Each pair reads or writes
     * exactly its own field.
     */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getIncidentalSymptom() {
        return incidentalSymptom;
    }

    public void setIncidentalSymptom(String incidentalSymptom) {
        this.incidentalSymptom = incidentalSymptom;
    }

    public String getBreakUpCharacter() {
        return breakUpCharacter;
    }

    public void setBreakUpCharacter(String breakUpCharacter) {
        this.breakUpCharacter = breakUpCharacter;
    }

    public String getCoughTime() {
        return coughTime;
    }

    public void setCoughTime(String coughTime) {
        this.coughTime = coughTime;
    }

    public String getEsophagealSymptom() {
        return esophagealSymptom;
    }

    public void setEsophagealSymptom(String esophagealSymptom) {
        this.esophagealSymptom = esophagealSymptom;
    }

    public String getHypotensorHistory() {
        return hypotensorHistory;
    }

    public void setHypotensorHistory(String hypotensorHistory) {
        this.hypotensorHistory = hypotensorHistory;
    }

    public String getNoseThroatSymptom() {
        return noseThroatSymptom;
    }

    public void setNoseThroatSymptom(String noseThroatSymptom) {
        this.noseThroatSymptom = noseThroatSymptom;
    }

    public String getTracheaLungSymptom() {
        return tracheaLungSymptom;
    }

    public void setTracheaLungSymptom(String tracheaLungSymptom) {
        this.tracheaLungSymptom = tracheaLungSymptom;
    }
}
