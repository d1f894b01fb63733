/*
 * Holds three symptom answers as strings, each null until its setter runs.
 */
package com.obribex.child.ui.entity;

public class EBInterstitialPneumoniaSYM {
	//是否有胸紧不适 是/否
	private String chestTension;
	//咳嗽性状  干咳/偶尔咳嗽/多痰
	private String coughState;
	//是否有发热 0:否 1:低热 2:高热
	private String feverSym;
	
	
	public String getChestTension() {
		return chestTension;
	}
	public void setChestTension(String chestTension) {
		this.chestTension = chestTension;
	}
	public String getCoughState() {
		return coughState;
	}
	public void setCoughState(String coughState) {
		this.coughState = coughState;
	}
	/**
	 * The fever code is held as text, so callers compare strings such as "1", not ints.
	 */
	public String getFeverSym() {
		return feverSym;
	}
	public void setFeverSym(String feverSym) {
		this.feverSym = feverSym;
	}
	
	

}
