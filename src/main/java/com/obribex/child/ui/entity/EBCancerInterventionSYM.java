/*
 * Holds seventeen symptom answers for a cancer intervention record as strings, from chest pain and
 * nausea through cough, sputum and hemoptysis. Each field has one plain getter and setter that
 * store and return the value unchanged. There is no shared state and no required call order.
 */
package com.obribex.child.ui.entity;

/**
 * No constructor is declared, so every field starts null until its setter runs. Readers must
 * handle null apart from any explicit answer.
 */
public class EBCancerInterventionSYM {
	/**
	 * 胸痛有无
	 */
	private String chestPain;
	/**
	 * 恶心呕吐 有无
	 */
	private String nauseaVomitting;
	/**
	 * 食欲差有无
	 */
	private String poorAppetite;
	/**
	 * 脱发有无
	 */
	private String alopecia;
	/**
	 * 皮疹有无
	 */
	private String rash;
	/**
	 * 胸闷有无
	 */
	private String chestTightness;
	/**
	 * 体重减轻有无
	 */
	private String weightDec;
	/**
	 * 腹泻便秘
	 */
	private String constipationDiarrhea;
	/**
	 * 心慌有无
	 */
	private String mentalPhyState;
	/**
	 * 四肢麻木有无
	 */
	private String numbLimbs;
	/**
	 * 头痛有无
	 */
	private String handache;
	
	/**
	 * 	发热
	 */
	private String fever;
	
	/**
	 * 	身体疼痛
	 */
	private String ostalgia;
	
	/**
	 * 	声音嘶哑
	 */
	private String hoarseness;

	/**
	 * 	  咳嗽
	 */
	private String cough;
	
	/**
	 * 	 咳痰
	 */
	private String expectoration;
	
	/**
	 * 	 咳血
	 */
	private String hemoptysis;
	
	
	


	/**
	 * Accessors are grouped by name rather than by declaration order, so find a field's pair by
	 * its name.
	 */
	public String getAlopecia() {
		return alopecia;
	}
	public void setAlopecia(String alopecia) {
		this.alopecia = alopecia;
	}
	public String getChestPain() {
		return chestPain;
	}
	public void setChestPain(String chestPain) {
		this.chestPain = chestPain;
	}
	public String getConstipationDiarrhea() {
		return constipationDiarrhea;
	}
	public void setConstipationDiarrhea(String constipationDiarrhea) {
		this.constipationDiarrhea = constipationDiarrhea;
	}

	public String getCough() {
		return cough;
	}
	public void setCough(String cough) {
		this.cough = cough;
	}

	public String getChestTightness() {
		return chestTightness;
	}
	public void setChestTightness(String chestTightness) {
		this.chestTightness = chestTightness;
	}
	public String getExpectoration() {
		return expectoration;
	}
	public void setExpectoration(String expectoration) {
		this.expectoration = expectoration;
	}
	public String getFever() {
		return fever;
	}
	/**
	 * Fever, like the others, is a free string. No allowed set of answers is enforced, so any
	 * value, including an empty one, is stored.
	 */
	public void setFever(String fever) {
		this.fever = fever;
	}
	/**
	 * The field and its accessors all use handache as spelled, so renaming one without the others
	 * breaks callers that rely on that name.
	 */
	public String getHandache() {
		return handache;
	}
	public void setHandache(String handache) {
		this.handache = handache;
	}
	public String getHemoptysis() {
		return hemoptysis;
	}
	public void setHemoptysis(String hemoptysis) {
		this.hemoptysis = hemoptysis;
	}
	public String getHoarseness() {
		return hoarseness;
	}
	public void setHoarseness(String hoarseness) {
		this.hoarseness = hoarseness;
	}
	public String getMentalPhyState() {
		return mentalPhyState;
	}
	public void setMentalPhyState(String mentalPhyState) {
		this.mentalPhyState = mentalPhyState;
	}
	public String getNauseaVomitting() {
		return nauseaVomitting;
	}
	public void setNauseaVomitting(String nauseaVomitting) {
		this.nauseaVomitting = nauseaVomitting;
	}
	public String getNumbLimbs() {
		return numbLimbs;
	}
	public void setNumbLimbs(String numbLimbs) {
		this.numbLimbs = numbLimbs;
	}
	public String getOstalgia() {
		return ostalgia;
	}
	public void setOstalgia(String ostalgia) {
		this.ostalgia = ostalgia;
	}
	public String getPoorAppetite() {
		return poorAppetite;
	}
	public void setPoorAppetite(String poorAppetite) {
		this.poorAppetite = poorAppetite;
	}
	public String getRash() {
		return rash;
	}
	public void setRash(String rash) {
		this.rash = rash;
	}
	/**
	 * weightDec is a string like the rest, not a number, so no arithmetic on it happens here.
	 */
	public String getWeightDec() {
		return weightDec;
	}
	public void setWeightDec(String weightDec) {
		this.weightDec = weightDec;
	}
	
}
