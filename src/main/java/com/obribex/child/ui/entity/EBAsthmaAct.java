/*
 * Serializable holder for one asthma record: five answers kept as strings plus a total point
 * score, each behind a plain getter and setter.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;

public class EBAsthmaAct implements Serializable{
	/**
	 * Declared explicitly so the serialized form id stays the same when the class is edited.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 日间活动
	 */
	private String dayActivity;
	
	/**
	 * 夜间睡眠
	 */
	private String nightSleepness;
	
	/**
	 * 喘息/胸闷
	 */
	private String breathTrouble;
	
	/**
	 * 症状加重
	 */
	private String asthmaCtrl;
	
	/**
	 * 快速缓解药
	 */
	private String drugInfo;
	
	/**
	 * Stored as given. Nothing in this class derives it from the five answer strings, so changing
	 * an answer leaves the sum unchanged.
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
