/*
 * Holds eight symptom answers as strings. These are a mix of has/has-not answers, three pain-site
 * fields, a three-option answer, a numbered code and a weight, all without parsing.
 */
package com.obribex.child.ui.entity;

public class EBPulmonaryNodulesSYM {
	//咯痰 有/无
	private String coughExpectoration;
	//疼痛部位 背部
	private String bucking;
	//疼痛部位 头痛
	private String headache;
	//疼痛部位 胸部
	private String chestPain;
	//咯血 尚可/无/有
	private String hemoptysis;
	//胸闷1.无 2.有
	private String chestTightness;
	//声音嘶哑 有/无
	private String hoarseness;
	//消瘦体重(kg)
	private String thinInfo;
	
	
	/**
	 * Returns the stored text unchanged.
	 */
	public String getCoughExpectoration() {
		return coughExpectoration;
	}
	public void setCoughExpectoration(String coughExpectoration) {
		this.coughExpectoration = coughExpectoration;
	}
	/**
	 * One of three separate pain-site fields; several can be set at once.
	 */
	public String getBucking() {
		return bucking;
	}
	public void setBucking(String bucking) {
		this.bucking = bucking;
	}
	/**
	 * Holds the headache pain site, independent of the back and chest sites.
	 */
	public String getHeadache() {
		return headache;
	}
	public void setHeadache(String headache) {
		this.headache = headache;
	}
	/**
	 * Allows three answers, not two, so it is not a plain flag.
	 */
	public String getHemoptysis() {
		return hemoptysis;
	}
	public void setHemoptysis(String hemoptysis) {
		this.hemoptysis = hemoptysis;
	}
	/**
	 * Coded as numbers in text, so compare against "1" or "2", not the has/has-not words the other
	 * fields use.
	 */
	public String getChestTightness() {
		return chestTightness;
	}
	public void setChestTightness(String chestTightness) {
		this.chestTightness = chestTightness;
	}
	public String getHoarseness() {
		return hoarseness;
	}
	public void setHoarseness(String hoarseness) {
		this.hoarseness = hoarseness;
	}
	/**
	 * The weight in kilograms is stored as a string, so callers must parse it before doing
	 * arithmetic.
	 */
	public String getThinInfo() {
		return thinInfo;
	}
	public void setThinInfo(String thinInfo) {
		this.thinInfo = thinInfo;
	}
	/**
	 * Third pain-site field, set independently of the other two.
	 */
	public String getChestPain() {
		return chestPain;
	}
	public void setChestPain(String chestPain) {
		this.chestPain = chestPain;
	}

	
}
