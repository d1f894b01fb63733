/*
 * Describes one medicine entry as six Strings: name, dose, frequency, picture URL, start time and
 * end time. Each is stored and returned unchanged through plain accessors.
 */
package com.obribex.mass.ui.entity;

public class EBMedicineInfo {
    /**
     * Dose and frequency are free text, with no unit or number parsing.
     */
    private String medDose;
    /**
     * Start and end times are Strings, so nothing here checks their format or that the end comes
     * after the start.
     */
    private String medEndTime;
    private String medFrequency;
    private String medName;
    private String medPicUrl;
    private String medStartTime;

    public String getMedDose() {
        return this.medDose;
    }

    public void setMedDose(String medDose) {
        this.medDose = medDose;
    }

    public String getMedFrequency() {
        return this.medFrequency;
    }

    public void setMedFrequency(String medFrequency) {
        this.medFrequency = medFrequency;
    }

    public String getMedName() {
        return this.medName;
    }

    public void setMedName(String medName) {
        this.medName = medName;
    }

    public String getMedPicUrl() {
        return this.medPicUrl;
    }

    public void setMedPicUrl(String medPicUrl) {
        this.medPicUrl = medPicUrl;
    }

    public String getMedStartTime() {
        return this.medStartTime;
    }

    public void setMedStartTime(String medStartTime) {
        this.medStartTime = medStartTime;
    }

    public String getMedEndTime() {
        return this.medEndTime;
    }

    public void setMedEndTime(String medEndTime) {
        this.medEndTime = medEndTime;
    }
}
