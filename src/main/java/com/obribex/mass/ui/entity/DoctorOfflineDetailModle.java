/*
 * Holds the detail of one offline consultation for display: the names of the people involved, the
 * expert's time, the address, a status code and the user's conclusion. It is a plain bean with
 * unchecked accessors and is not Serializable.
 */
package com.obribex.mass.ui.entity;

public class DoctorOfflineDetailModle {


	String consultationId  ;
	String pubUserName;           
	/**
	 * Kept as a raw String, so no date format is parsed or checked here.
	 */
	String expertTime;  
	String invitedExpertName;      
	String recommendDoctorName     ;
	String consultationAddress    ; 
	/**
	 * An unset status reads as 0; the codes are not interpreted in this class.
	 */
	int status;
	/**
	 * Only the user's conclusion is stored here, unlike the online detail, which has both doctor
	 * and user remarks; it is null until set.
	 */
	EBConclusion userRemarks;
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
	public String getConsultationAddress() {
		return consultationAddress;
	}
	public void setConsultationAddress(String consultationAddress) {
		this.consultationAddress = consultationAddress;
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
	
}
