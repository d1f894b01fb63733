/*
 * Holds six symptom answers as strings: cough with sputum, dyspnea, fever, chest pain, chest
 * tightness and hemoptysis. Each has a plain getter and setter.
 */
package com.obribex.child.ui.entity;

public class EBBronchiectasisSYM {
	/**
	 *咳嗽咳痰 咳嗽有无 单字段
	 */
	private String coughExpectoration;
	/**
	 * 呼吸困难有无
	 */
	private String dyspnea;
	/**
	 * 发热有无
	 */
	private String fever;
	
	/**
	 * 胸痛有无
	 */
	private String chestPain;
	/**
	 * 胸闷有无
	 */
	private String chestTightness;
	/**
	 * 咯血有无
	 */
	private String hemoptysis;
	
	/**
	 * Unset symptoms read as null, so callers need to handle null separately from any explicit
	 * answer.
	 */
	public String getChestPain() {
		return chestPain;
	}
	
	/**
	 * Setters store any string, null included, with no check against a set of allowed answers.
	 */
	public void setChestPain(String chestPain) {
		this.chestPain = chestPain;
	}
	
	public String getChestTightness() {
		return chestTightness;
	}
	
	public void setChestTightness(String chestTightness) {
		this.chestTightness = chestTightness;
	}
	
	public String getCoughExpectoration() {
		return coughExpectoration;
	}
	
	public void setCoughExpectoration(String coughExpectoration) {
		this.coughExpectoration = coughExpectoration;
	}
	
	public String getDyspnea() {
		return dyspnea;
	}
	
	public void setDyspnea(String dyspnea) {
		this.dyspnea = dyspnea;
	}
	
	public String getFever() {
		return fever;
	}
	
	public void setFever(String fever) {
		this.fever = fever;
	}

	public String getHemoptysis() {
		return hemoptysis;
	}

	public void setHemoptysis(String hemoptysis) {
		this.hemoptysis = hemoptysis;
	}
	
}
