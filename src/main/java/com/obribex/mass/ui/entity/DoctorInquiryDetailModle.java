/*
 * Holds the detail of one online consultation: its id, the consulted doctor's id, a status code,
 * and separate doctor and user conclusions. It has only plain accessors and does not implement
 * Serializable.
 */
package com.obribex.mass.ui.entity;

public class DoctorInquiryDetailModle {

	String consultationId;
	String consultaionedDoctorId;
	/**
	 * The meaning of the status codes is not defined in this class; an unset status reads as 0.
	 */
	int status;
	/**
	 * Both remark objects stay null until set, so readers must check for null before using them.
	 */
	EBConclusion doctorRemarks;
	EBConclusion userRemarks;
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
