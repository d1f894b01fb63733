/*
 * Carries one consultation booking: where and when it happens, which expert is invited, and two
 * final prices. The data is exposed through plain getters and setters with no checks. It is
 * Serializable so it can be passed whole, for example between Android components.
 */
package com.obribex.mass.ui.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or renaming
 * fields changes it and breaks reading of earlier serialized copies.
 */
public class ConsultationDTO  implements Serializable{
	/**
	 * Fields are package-private, so other classes in this package can read or write them without
	 * going through the setters.
	 */
	String consultationAddress;
	String consultationStreamFormId ;
	String invitedExpertId;
	String consultationTime;
	String invitedExpertName;
	/**
	 * Both prices are ints that default to 0 when never set; no unit or range is enforced here.
	 */
	int finalConsultationPrice;
	int finalLogisticsPrice;
	
	
	public String getConsultationAddress() {
		return consultationAddress;
	}
	public void setConsultationAddress(String consultationAddress) {
		this.consultationAddress = consultationAddress;
	}
	public String getConsultationStreamFormId() {
		return consultationStreamFormId;
	}
	public void setConsultationStreamFormId(String consultationStreamFormId) {
		this.consultationStreamFormId = consultationStreamFormId;
	}
	public String getInvitedExpertId() {
		return invitedExpertId;
	}
	public void setInvitedExpertId(String invitedExpertId) {
		this.invitedExpertId = invitedExpertId;
	}
	public String getConsultationTime() {
		return consultationTime;
	}
	public void setConsultationTime(String consultationTime) {
		this.consultationTime = consultationTime;
	}
	public String getInvitedExpertName() {
		return invitedExpertName;
	}
	public void setInvitedExpertName(String invitedExpertName) {
		this.invitedExpertName = invitedExpertName;
	}
	public int getFinalConsultationPrice() {
		return finalConsultationPrice;
	}
	public void setFinalConsultationPrice(int finalConsultationPrice) {
		this.finalConsultationPrice = finalConsultationPrice;
	}
	public int getFinalLogisticsPrice() {
		return finalLogisticsPrice;
	}
	public void setFinalLogisticsPrice(int finalLogisticsPrice) {
		this.finalLogisticsPrice = finalLogisticsPrice;
	}

	
	
	
}
