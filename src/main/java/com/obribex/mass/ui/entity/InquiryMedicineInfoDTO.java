/*
 * Mutable holder of seven String fields about one medicine entry, each with a plain getter and
 * setter. Values are stored as given and nothing is parsed or cross-checked.
 */
package com.obribex.mass.ui.entity;

public class InquiryMedicineInfoDTO {

    /**
     * Dose and frequency are free text, so no unit or numeric format is enforced.
     */
    private String medDose;
    /**
     * Start and end times are Strings, and nothing checks that the end falls after the start.
     */
    private String medEndTime;
    private String medFrequency;
    private String medName;
    private String medPicUrl;
    private String medStartTime;
    /**
     * localhostUrl is a separate field from medPicUrl, and this class never copies or derives one
     * from the other.
     */
    private String localhostUrl;

    public String getLocalhostUrl() {
        return localhostUrl;
    }

    public void setLocalhostUrl(String localhostUrl) {
        this.localhostUrl = localhostUrl;
    }

    public String getMedDose() {
        return medDose;
    }

    public void setMedDose(String medDose) {
        this.medDose = medDose;
    }

    public String getMedEndTime() {
        return medEndTime;
    }

    public void setMedEndTime(String medEndTime) {
        this.medEndTime = medEndTime;
    }

    public String getMedFrequency() {
        return medFrequency;
    }

    public void setMedFrequency(String medFrequency) {
        this.medFrequency = medFrequency;
    }

    public String getMedName() {
        return medName;
    }

    public void setMedName(String medName) {
        this.medName = medName;
    }

    public String getMedPicUrl() {
        return medPicUrl;
    }

    public void setMedPicUrl(String medPicUrl) {
        this.medPicUrl = medPicUrl;
    }

    public String getMedStartTime() {
        return medStartTime;
    }

    public void setMedStartTime(String medStartTime) {
        this.medStartTime = medStartTime;
    }
}
