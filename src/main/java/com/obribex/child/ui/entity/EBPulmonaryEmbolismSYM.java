/*
 * Holds nine symptom answers as strings through plain getters and setters. Eight are two-way
 * answers, and one has four options.
 */
package com.obribex.child.ui.entity;

public class EBPulmonaryEmbolismSYM {
	//是否发热 是/否
	private String fever;
	//是否黑便 是/否
	private String blackStool;
	//是否有胸痛 是/否
	private String chestPain;
	//是否有胸闷气短 是/否
	private String chestTightnessShortness;
	//是否头晕、猝死 是/否
	private String dizzy;
	//是否龈出血 是/否
	private String gingivalBleed;
	
	//是否有咯血 是/否
	private String hemoptysis;
	//是否单侧下下肢水肿 是两侧/仅右侧/仅左侧/否
	private String legEdema;
	//是否有皮肤瘀斑 是/否
	private String skinEcchymosis;
	
	
	
	/**
	 * Returns text rather than a boolean, so a missing answer comes back as null.
	 */
	public String getFever() {
		return fever;
	}
	public void setFever(String fever) {
		this.fever = fever;
	}
	/**
	 * Each getter here returns the stored string with no conversion.
	 */
	public String getBlackStool() {
		return blackStool;
	}
	public void setBlackStool(String blackStool) {
		this.blackStool = blackStool;
	}
	public String getChestPain() {
		return chestPain;
	}
	public void setChestPain(String chestPain) {
		this.chestPain = chestPain;
	}
	/**
	 * One field covers both chest tightness and shortness of breath, so they cannot be told apart.
	 */
	public String getChestTightnessShortness() {
		return chestTightnessShortness;
	}
	public void setChestTightnessShortness(String chestTightnessShortness) {
		this.chestTightnessShortness = chestTightnessShortness;
	}
	/**
	 * Dizziness and sudden death share this single field.
	 */
	public String getDizzy() {
		return dizzy;
	}
	public void setDizzy(String dizzy) {
		this.dizzy = dizzy;
	}
	public String getGingivalBleed() {
		return gingivalBleed;
	}
	public void setGingivalBleed(String gingivalBleed) {
		this.gingivalBleed = gingivalBleed;
	}
	public String getHemoptysis() {
		return hemoptysis;
	}
	public void setHemoptysis(String hemoptysis) {
		this.hemoptysis = hemoptysis;
	}
	/**
	 * Unlike its neighbours, this answer has four options, not two, so it must not be treated as a
	 * yes/no flag.
	 */
	public String getLegEdema() {
		return legEdema;
	}
	public void setLegEdema(String legEdema) {
		this.legEdema = legEdema;
	}
	/**
	 * Null until setSkinEcchymosis is called.
	 */
	public String getSkinEcchymosis() {
		return skinEcchymosis;
	}
	public void setSkinEcchymosis(String skinEcchymosis) {
		this.skinEcchymosis = skinEcchymosis;
	}
	

}
