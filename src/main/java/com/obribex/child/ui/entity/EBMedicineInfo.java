/*
 * Holds one medicine entry as six strings, with no parsing or validation in any accessor.
 */
package com.obribex.child.ui.entity;

public class EBMedicineInfo {
	/**
	 * The dose is kept as free text, so any unit travels inside the string.
	 */
	private String medDose; // 药量
	/**
	 * No format is imposed; the setter stores whatever string it receives.
	 */
	private String medFrequency; // 频度
	private String medName; // 药剂名
	private String medPicUrl; // 药品图片
	/**
	 * Kept as text; nothing here parses it or compares it with the end time.
	 */
	private String medStartTime; // 开始时间
	/**
	 * May be null if only a start was given.
	 */
	private String medEndTime; // 结束时间

	public String getMedDose() {
		return medDose;
	}

	public void setMedDose(String medDose) {
		this.medDose = medDose;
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

	public String getMedEndTime() {
		return medEndTime;
	}

	public void setMedEndTime(String medEndTime) {
		this.medEndTime = medEndTime;
	}

}
