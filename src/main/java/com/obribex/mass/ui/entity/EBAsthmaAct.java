/*
 * Stores the answers to an asthma assessment, namely five text answers and a total score, as a
 * Serializable bean. The total is a separate field and is not computed from the answers.
 */
package com.obribex.mass.ui.entity;

import java.io.Serializable;

public class EBAsthmaAct implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps saved copies readable across compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	private String asthmaCtrl;
	private String breathTrouble;
	
	
	private String dayActivity;
	private String drugInfo;
	 private String nightSleepness;

	 /**
	  * Set by the caller; changing an answer through its setter does not update this total.
	  */
	 private int pointSum;
	  
	public int getPointSum() {
		return pointSum;
	}

	public void setPointSum(int pointSum) {
		this.pointSum = pointSum;
	}

	public String getAsthmaCtrl() {
		return asthmaCtrl;
	}

	public void setAsthmaCtrl(String asthmaCtrl) {
		this.asthmaCtrl = asthmaCtrl;
	}

	public String getBreathTrouble() {
		return breathTrouble;
	}

	public void setBreathTrouble(String breathTrouble) {
		this.breathTrouble = breathTrouble;
	}

	public String getDayActivity() {
		return dayActivity;
	}

	public void setDayActivity(String dayActivity) {
		this.dayActivity = dayActivity;
	}

	public String getDrugInfo() {
		return drugInfo;
	}

	public void setDrugInfo(String drugInfo) {
		this.drugInfo = drugInfo;
	}

	public String getNightSleepness() {
		return nightSleepness;
	}

	public void setNightSleepness(String nightSleepness) {
		this.nightSleepness = nightSleepness;
	}

	 

}
