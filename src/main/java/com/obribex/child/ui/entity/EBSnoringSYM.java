/*
 * Holds twelve answers as strings. Eight are has/has-not symptoms, one is normal/abnormal blood
 * pressure, and three are measurements. None is parsed or checked here.
 */
package com.obribex.child.ui.entity;

public class EBSnoringSYM {
	//打鼾 有/无
	private String snoringSym;
	//憋醒 有/无
	private String nightWake;
	//晨起口干 有/无
	private String morningDryMouth;
	//性功能降低 有/无
	private String sexualDec;
	//注意力下降 有/无
	private String attentionDec;
	//记忆力下降 有/无
	private String memberDecline;
	//精神不振 有/无
	private String drowsy;
	//头痛、头晕 有/无
	private String headacheDizzy;
	//血压 正常/异常
	private String bloodPressure;
	//血脂 血脂
	private String bloodFat;
	//空腹血糖 空腹血糖
	private String bloodSuger;
	//体重 kg
	private String weight;
	
	/**
	 * Returns the stored text, or null if it was never set.
	 */
	public String getSnoringSym() {
		return snoringSym;
	}
	public void setSnoringSym(String snoringSym) {
		this.snoringSym = snoringSym;
	}
	/**
	 * A has/has-not answer like the seven after it.
	 */
	public String getNightWake() {
		return nightWake;
	}
	public void setNightWake(String nightWake) {
		this.nightWake = nightWake;
	}
	public String getMorningDryMouth() {
		return morningDryMouth;
	}
	public void setMorningDryMouth(String morningDryMouth) {
		this.morningDryMouth = morningDryMouth;
	}
	public String getSexualDec() {
		return sexualDec;
	}
	public void setSexualDec(String sexualDec) {
		this.sexualDec = sexualDec;
	}
	public String getAttentionDec() {
		return attentionDec;
	}
	public void setAttentionDec(String attentionDec) {
		this.attentionDec = attentionDec;
	}
	/**
	 * Despite its name, this is the memory-decline answer.
	 */
	public String getMemberDecline() {
		return memberDecline;
	}
	public void setMemberDecline(String memberDecline) {
		this.memberDecline = memberDecline;
	}
	public String getDrowsy() {
		return drowsy;
	}
	public void setDrowsy(String drowsy) {
		this.drowsy = drowsy;
	}
	/**
	 * Headache and dizziness share one field.
	 */
	public String getHeadacheDizzy() {
		return headacheDizzy;
	}
	public void setHeadacheDizzy(String headacheDizzy) {
		this.headacheDizzy = headacheDizzy;
	}
	/**
	 * Takes normal or abnormal, not a pressure value.
	 */
	public String getBloodPressure() {
		return bloodPressure;
	}
	public void setBloodPressure(String bloodPressure) {
		this.bloodPressure = bloodPressure;
	}
	/**
	 * Holds a measurement as text rather than a has/has-not answer.
	 */
	public String getBloodFat() {
		return bloodFat;
	}
	public void setBloodFat(String bloodFat) {
		this.bloodFat = bloodFat;
	}
	/**
	 * Fasting blood sugar is kept as a string, so callers must parse it to compare values.
	 */
	public String getBloodSuger() {
		return bloodSuger;
	}
	public void setBloodSuger(String bloodSuger) {
		this.bloodSuger = bloodSuger;
	}
	/**
	 * Weight in kilograms is stored as text.
	 */
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	
	

}
