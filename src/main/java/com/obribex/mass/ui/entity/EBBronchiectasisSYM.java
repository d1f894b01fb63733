/*
 * Records six bronchiectasis symptom answers as String fields with plain getters and setters. No
 * value is checked or converted, and each field stays null until set.
 */
package com.obribex.mass.ui.entity;

/**
 * 症状
 */
public class EBBronchiectasisSYM {

	/**
	 * Any String is accepted, and the class fixes no encoding for a present or absent symptom.
	 */
	private String chestPain;// 胸痛
	private String chestTightness;// 胸闷
	private String coughExpectoration;// 咳嗽，咳痰

	/**
	 * The coughing field above covers cough and sputum together, as a single answer.
	 */
	private String dyspnea;// 呼吸困难
	private String fever;// 发热
	private String hemoptysis;// 咳血
  
 
	public String getChestPain() {
		return chestPain;
	}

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
