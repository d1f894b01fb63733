/*
 * Holds three string answers about oral, inhaled and intravenous drug use, with plain getters and
 * setters and no value checks.
 */
package com.obribex.child.ui.entity;

public class EBBronchiectasisPT {
	/**
	 * 是否口服药物、
	 */
	private String isOralDrug;
	/**
	 * 是否吸入性药物
	 */
	private String isInhalationDrug;
	/**
	 * 是否静脉脉药物
	 */
	private String isIntravenousDrug;
	/**
	 * A field that was never set returns null, since nothing initialises it and no constructor is
	 * declared.
	 */
	public String getIsInhalationDrug() {
		return isInhalationDrug;
	}
	public void setIsInhalationDrug(String isInhalationDrug) {
		this.isInhalationDrug = isInhalationDrug;
	}
	public String getIsIntravenousDrug() {
		return isIntravenousDrug;
	}
	public void setIsIntravenousDrug(String isIntravenousDrug) {
		this.isIntravenousDrug = isIntravenousDrug;
	}
	public String getIsOralDrug() {
		return isOralDrug;
	}
	public void setIsOralDrug(String isOralDrug) {
		this.isOralDrug = isOralDrug;
	}
}
