/*
 * Holds five symptom answers as strings, each exposed through a getter and setter with no checks.
 */
package com.obribex.child.ui.entity;

public class EBPulmonaryInfectionSYM {
	 //咳嗽 有/无
	private String cough;
	//咯痰 有/无
	private String expectoration;
	//发热 入院体温
	private String fever;
	//气短 有/无
	private String flusteredExasperated;
	//胸痛 有/无
	private String chestPain;
	
	/**
	 * Returns the stored text, or null if it was never set.
	 */
	public String getCough() {
		return cough;
	}
	public void setCough(String cough) {
		this.cough = cough;
	}
	public String getExpectoration() {
		return expectoration;
	}
	public void setExpectoration(String expectoration) {
		this.expectoration = expectoration;
	}
	/**
	 * Carries a temperature reading rather than a has/has-not answer, so it is still text that
	 * callers must parse to use as a number.
	 */
	public String getFever() {
		return fever;
	}
	public void setFever(String fever) {
		this.fever = fever;
	}
	
	/**
	 * Despite its name, this is the shortness-of-breath answer.
	 */
	public String getFlusteredExasperated() {
		return flusteredExasperated;
	}
	public void setFlusteredExasperated(String flusteredExasperated) {
		this.flusteredExasperated = flusteredExasperated;
	}
	/**
	 * Null until setChestPain runs.
	 */
	public String getChestPain() {
		return chestPain;
	}
	public void setChestPain(String chestPain) {
		this.chestPain = chestPain;
	}
	
	
	
}
