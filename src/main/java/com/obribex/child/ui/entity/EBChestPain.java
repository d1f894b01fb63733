/*
 * Holds seven chest pain details as strings: site, first pain time, duration, accompanying
 * symptoms, other sites, known cause and pain character. Each has a plain getter and setter.
 */
package com.obribex.child.ui.entity;

public class EBChestPain {
	/**
	 * 疼痛部位
	 */
	private String painSite;
	/**
	 * 首次疼痛时间
	 */
	private String firstPainTime;
	/**
	 * 疼痛持续时间
	 */
	private String duringTime;
	/**
	 * 伴随症状
	 */
	private String incidentalSymptom;
	/**
	 * 其他部位疼痛
	 */
	private String otherSite;
	/**
	 * 明确疾病
	 */
	private String reason;
	/**
	 * 胸痛性质
	 */
	private String property;
	
	
	 
	public String getProperty() {
		return property;
	}
	
	public void setProperty(String property) {
		this.property = property;
	}
	
	/**
	 * Duration is also kept as text, with no unit attached.
	 */
	public String getDuringTime() {
		return duringTime;
	}
	
	public void setDuringTime(String duringTime) {
		this.duringTime = duringTime;
	}
	
	/**
	 * Times are kept as strings; nothing here parses or checks their format, so any text is
	 * accepted.
	 */
	public String getFirstPainTime() {
		return firstPainTime;
	}
	
	public void setFirstPainTime(String firstPainTime) {
		this.firstPainTime = firstPainTime;
	}
	
	public String getIncidentalSymptom() {
		return incidentalSymptom;
	}
	
	public void setIncidentalSymptom(String incidentalSymptom) {
		this.incidentalSymptom = incidentalSymptom;
	}
	
	public String getOtherSite() {
		return otherSite;
	}
	
	public void setOtherSite(String otherSite) {
		this.otherSite = otherSite;
	}
	
	public String getPainSite() {
		return painSite;
	}
	
	public void setPainSite(String painSite) {
		this.painSite = painSite;
	}
	
	/**
	 * Reason is stored as given; the setter accepts null and overwrites any earlier value.
	 */
	public String getReason() {
		return reason;
	}
	
	public void setReason(String reason) {
		this.reason = reason;
	}
}
