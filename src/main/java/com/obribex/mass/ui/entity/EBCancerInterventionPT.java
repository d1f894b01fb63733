/*
 * Records five cancer-treatment answers as String fields with unchecked getters and setters. Each
 * field is null until set.
 */
package com.obribex.mass.ui.entity;

public class EBCancerInterventionPT {

	private String isBronchialIntervention;// 是否支气管介入
	private String isChemotherapy;// 是否化疗
	private String isChineseMed;// 是否中医药治疗

	/**
	 * isSurgery and isTargetedDrug follow the same String pattern as the three fields above, so
	 * their encoding is likewise left to the caller.
	 */
	private String isSurgery;
	private String isTargetedDrug;

	public String getIsBronchialIntervention() {
		return isBronchialIntervention;
	}

	public void setIsBronchialIntervention(String isBronchialIntervention) {
		this.isBronchialIntervention = isBronchialIntervention;
	}

	public String getIsChemotherapy() {
		return isChemotherapy;
	}

	public void setIsChemotherapy(String isChemotherapy) {
		this.isChemotherapy = isChemotherapy;
	}

	public String getIsChineseMed() {
		return isChineseMed;
	}

	public void setIsChineseMed(String isChineseMed) {
		this.isChineseMed = isChineseMed;
	}

	public String getIsSurgery() {
		return isSurgery;
	}

	public void setIsSurgery(String isSurgery) {
		this.isSurgery = isSurgery;
	}

	public String getIsTargetedDrug() {
		return isTargetedDrug;
	}

	public void setIsTargetedDrug(String isTargetedDrug) {
		this.isTargetedDrug = isTargetedDrug;
	}

	 
}
