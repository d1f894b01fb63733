/*
 * Holds one consultation's id, the consulted doctor's id, a status code, and remarks from the user
 * and from the doctor. Each value is read and written through a plain accessor.
 */
package com.obribex.child.ui.entity;

public class DoctorInquiryDetailModle {
    /**
     * Fields are package-private. The setters store values as given with no checks, so any field
     * may be null or unset.
     */
    String consultationId;
    String consultaionedDoctorId;
    int status;
    EBConclusion userRemarks  ;
    EBConclusion doctorRemarks;

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getConsultaionedDoctorId() {
        return consultaionedDoctorId;
    }

    public void setConsultaionedDoctorId(String consultaionedDoctorId) {
        this.consultaionedDoctorId = consultaionedDoctorId;
    }

    /**
     * Status stays 0 until setStatus is called.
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

    public EBConclusion getDoctorRemarks() {
        return doctorRemarks;
    }

    public void setDoctorRemarks(EBConclusion doctorRemarks) {
        this.doctorRemarks = doctorRemarks;
    }
}
