/*
 * Holds five hemoptysis questionnaire answers as String fields with no validation or defaults.
 */
package com.obribex.child.ui.entity;

/**
 * Description:咯血(QuesHemoptysis)
 */
public class EBHemoptysis {
    /**
     * This field is reached through getEmoptysisTime and setEmoptysisTime, not accessors spelled
     * like the field. Any property-name lookup must therefore use emoptysisTime.
     */
    private String hemoptysisTime;// 时间
    private String bloodVolume;// 血量
    private String colorStatus;// 颜色性状
    private String incidentalSymptom;// 伴随症状
    private String personalHistory;// 个人史、既往史

    public String getColorStatus() {
        return colorStatus;
    }

    public void setColorStatus(String colorStatus) {
        this.colorStatus = colorStatus;
    }

    public String getBloodVolume() {
        return bloodVolume;
    }

    public void setBloodVolume(String bloodVolume) {
        this.bloodVolume = bloodVolume;
    }

    /**
     * Returns hemoptysisTime unchanged. It is null until the setter below runs.
     */
    public String getEmoptysisTime() {
        return hemoptysisTime;
    }

    public void setEmoptysisTime(String emoptysisTime) {
        this.hemoptysisTime = emoptysisTime;
    }

    public String getIncidentalSymptom() {
        return incidentalSymptom;
    }

    public void setIncidentalSymptom(String incidentalSymptom) {
        this.incidentalSymptom = incidentalSymptom;
    }

    public String getPersonalHistory() {
        return personalHistory;
    }

    public void setPersonalHistory(String personalHistory) {
        this.personalHistory = personalHistory;
    }

}
