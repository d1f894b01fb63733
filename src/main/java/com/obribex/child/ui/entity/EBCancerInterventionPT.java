/*
 * Holds five treatment answers as strings: chemotherapy, surgery, targeted drug, Chinese medicine
 * and bronchial intervention. Each has a plain getter and setter.
 */
package com.obribex.child.ui.entity;

/**
 * Implements no interface and declares no constructor, so an instance starts empty and is filled
 * through the setters.
 */
public class EBCancerInterventionPT {
	/**
	 * 化疗
	 */
	private String isChemotherapy;
	/**
	 * 手术
	 */
	private String isSurgery;
	/**
	 * 靶向药物
	 */
	private String isTargetedDrug;
	/**
	 * 中药
	 */
	private String isChineseMed;
	/**
	 * 支气管介入
	 */
	private String isBronchialIntervention;
	
	
	/**
	 * Values are stored as given with no validation; a field that was never set returns null.
	 */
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
