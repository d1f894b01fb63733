/*
 * Holds an offline consultation's details: id, publishing user, invited expert, recommending
 * doctor, expert time, address, status and user remarks. All are package-private fields behind
 * plain getters and setters.
 */
package com.obribex.child.ui.entity;

public class DoctorOfflineDetailModle {
    /**
     * Only five fields are declared here. consultationAddress, status and userRemarks are declared
     * after the accessors, which Java allows because field order does not affect methods.
     */
    String consultationId;
    String  pubUserName;
    String  invitedExpertName;
    String  recommendDoctorName;
    String  expertTime;

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getPubUserName() {
        return pubUserName;
    }

    public void setPubUserName(String pubUserName) {
        this.pubUserName = pubUserName;
    }

    public String getInvitedExpertName() {
        return invitedExpertName;
    }

    public void setInvitedExpertName(String invitedExpertName) {
        this.invitedExpertName = invitedExpertName;
    }

    public String getRecommendDoctorName() {
        return recommendDoctorName;
    }

    public void setRecommendDoctorName(String recommendDoctorName) {
        this.recommendDoctorName = recommendDoctorName;
    }

    public String getExpertTime() {
        return expertTime;
    }

    public void setExpertTime(String expertTime) {
        this.expertTime = expertTime;
    }

    /**
     * Reads a field declared further down. Unlike the inquiry detail model, this class has no
     * doctor remarks field.
     */
    public String getConsultationAddress() {
        return consultationAddress;
    }

    public void setConsultationAddress(String consultationAddress) {
        this.consultationAddress = consultationAddress;
    }

    /**
     * Returns 0 until setStatus is called, since status is a primitive int.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public EBConclusion getUserRemarks() {
        return userRemarks;
    }

    public void setUserRemarks(EBConclusion userRemarks) {
        this.userRemarks = userRemarks;
    }

    String  consultationAddress;
    int status;
    EBConclusion userRemarks  ;



}
