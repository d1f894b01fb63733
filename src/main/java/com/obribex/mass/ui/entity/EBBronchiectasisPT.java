/*
 * Records three medication answers for bronchiectasis as String flags with plain accessors.
 */
package com.obribex.mass.ui.entity;

/**
 * 
 * 用药情况
 *
 */
public class EBBronchiectasisPT {

	/**
	 * Held as Strings rather than booleans, so the encoding of yes and no is left to whoever sets
	 * and reads them.
	 */
	private String isInhalationDrug;// 是否吸入药物
	private String isIntravenousDrug;// 是否静脉滴注
	private String isOralDrug;// 是否口服药物
 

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
