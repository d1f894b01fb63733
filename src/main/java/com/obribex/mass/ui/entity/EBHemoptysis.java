/*
 * Holds one hemoptysis record as five String fields behind plain getters and setters. Every field
 * is null until it is set.
 */
package com.obribex.mass.ui.entity;

public class EBHemoptysis {
    /**
     * Blood volume is free text, and no unit or range is enforced here.
     */
    private String bloodVolume;
    private String colorStatus;
    private String hemoptysisTime;
    private String incidentalSymptom;
    private String personalHistory;

    public String getColorStatus() {
        return this.colorStatus;
    }

    public void setColorStatus(String colorStatus) {
        this.colorStatus = colorStatus;
    }

    public String getBloodVolume() {
        return this.bloodVolume;
    }

    public void setBloodVolume(String bloodVolume) {
        this.bloodVolume = bloodVolume;
    }

    /**
     * The accessor pair is spelled EmoptysisTime while the field is hemoptysisTime. Both methods
     * read and write that one field, so callers must use the accessor spelling.
     */
    public String getEmoptysisTime() {
        return this.hemoptysisTime;
    }

    public void setEmoptysisTime(String hemoptysisTime) {
        this.hemoptysisTime = hemoptysisTime;
    }

    public String getIncidentalSymptom() {
        return this.incidentalSymptom;
    }

    public void setIncidentalSymptom(String incidentalSymptom) {
        this.incidentalSymptom = incidentalSymptom;
    }

    public String getPersonalHistory() {
        return this.personalHistory;
    }

    public void setPersonalHistory(String personalHistory) {
        this.personalHistory = personalHistory;
    }
}
