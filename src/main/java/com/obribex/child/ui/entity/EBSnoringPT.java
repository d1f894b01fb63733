/*
 * Holds three treatment answers, each coded "0" or "1" as a string.
 */
package com.obribex.child.ui.entity;

public class EBSnoringPT {
	//是否手术 0:否 1:是
	private String isOperation;
	//是否开口器 0:否 1:是
	private String isOralOrthosis;
	//是否使用呼吸机 0:否 1:是
	private String isVentilator;
	
	/**
	 * Returns text, so compare with "1", not with a boolean or an int.
	 */
	public String getIsOperation() {
		return isOperation;
	}
	public void setIsOperation(String isOperation) {
		this.isOperation = isOperation;
	}
	/**
	 * Null means no answer was recorded, which differs from "0".
	 */
	public String getIsOralOrthosis() {
		return isOralOrthosis;
	}
	public void setIsOralOrthosis(String isOralOrthosis) {
		this.isOralOrthosis = isOralOrthosis;
	}
	/**
	 * Returns the stored code unchanged.
	 */
	public String getIsVentilator() {
		return isVentilator;
	}
	public void setIsVentilator(String isVentilator) {
		this.isVentilator = isVentilator;
	}
	
	

}
