/*
 * Holds seven strings for one medicine entry, each behind a getter and setter that store and
 * return the value unchanged, null included.
 */
package com.obribex.child.ui.entity;

public class InquiryMedicineInfoDTO {
    /**
     * localhostUrl and medPicUrl are separate fields; setting one never updates the other.
     */
    private String localhostUrl;
    private String medDose;
    /**
     * Start time, end time and frequency stay unparsed strings; nothing here checks their format
     * or that the end follows the start.
     */
    private String medEndTime;
    private String medFrequency;
    private String medName;
    private String medPicUrl;
    private String medStartTime;

    /**
     * Accessors use this. explicitly but behave as plain field access, with no defaults applied.
     */
    public String getLocalhostUrl() {
        return this.localhostUrl;
    }

    public void setLocalhostUrl(String localhostUrl) {
        this.localhostUrl = localhostUrl;
    }

    public String getMedDose() {
        return this.medDose;
    }

    public void setMedDose(String medDose) {
        this.medDose = medDose;
    }

    public String getMedEndTime() {
        return this.medEndTime;
    }

    public void setMedEndTime(String medEndTime) {
        this.medEndTime = medEndTime;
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
}
