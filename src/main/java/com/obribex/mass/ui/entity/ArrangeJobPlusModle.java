/*
 * One scheduling slot: a date position (day of week, day of month, month, day of year and a
 * half-day flag), ids, a date string, three counts, a price and a list of order summaries. It
 * implements Comparable so lists of slots can be sorted into calendar order within a single year.
 */
package com.obribex.mass.ui.entity;

import java.util.List;

public class ArrangeJobPlusModle implements Comparable<ArrangeJobPlusModle>{
	/**
	 * Defaults to true, so a slot whose flag is never set counts as AM and sorts first within its
	 * day.
	 */
	private boolean isAM = true;
	/**
	 * The position fields stay 0 until set; a slot with dayofyear left at 0 sorts before every
	 * slot with a positive day.
	 */
	private int dayofweek=0;
	private int dayofmonth=0;
	private int month=0;
	/**
	 * compareTo reads only this field and isAM; dayofweek, dayofmonth and month have no effect on
	 * ordering.
	 */
	private int dayofyear=0;

	private String appointmentOutpatientId;
	private String doctorId;
	private String schedulingDateString;
	private int num;
	private int purchasedQuantity;
	private int usedQuantity;
	private int price;
	/**
	 * Stays null until setOrderSummaryInfos is called.
	 */
	private List<ArrangeJobPlusUserModle> orderSummaryInfos;
	public int getDayofyear() {
		return dayofyear;
	}
	public void setDayofyear(int dayofyear) {
		this.dayofyear = dayofyear;
	}
	public int getDayofmonth() {
		return dayofmonth;
	}
	public void setDayofmonth(int dayofmonth) {
		this.dayofmonth = dayofmonth;
	}
	public int getMonth() {
		return month;
	}
	public void setMonth(int month) {
		this.month = month;
	}
	public int getDayofweek() {
		return dayofweek;
	}
	public void setDayofweek(int dayofweek) {
		this.dayofweek = dayofweek;
	}
	public boolean isAM() {
		return isAM;
	}
	public void setAM(boolean isAM) {
		this.isAM = isAM;
	}
	public String getAppointmentOutpatientId() {
		return appointmentOutpatientId;
	}
	public void setAppointmentOutpatientId(String appointmentOutpatientId) {
		this.appointmentOutpatientId = appointmentOutpatientId;
	}
	public String getDoctorId() {
		return doctorId;
	}
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	public String getSchedulingDateString() {
		return schedulingDateString;
	}
	public void setSchedulingDateString(String schedulingDateString) {
		this.schedulingDateString = schedulingDateString;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public int getPurchasedQuantity() {
		return purchasedQuantity;
	}
	public void setPurchasedQuantity(int purchasedQuantity) {
		this.purchasedQuantity = purchasedQuantity;
	}
	public int getUsedQuantity() {
		return usedQuantity;
	}
	public void setUsedQuantity(int usedQuantity) {
		this.usedQuantity = usedQuantity;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public List<ArrangeJobPlusUserModle> getOrderSummaryInfos() {
		return orderSummaryInfos;
	}
	public void setOrderSummaryInfos(List<ArrangeJobPlusUserModle> orderSummaryInfos) {
		this.orderSummaryInfos = orderSummaryInfos;
	}
	/**
	 * Orders by day of year ascending; day 40 against day 42 gives -2. On the same day, the AM slot
	 * sorts before the PM slot, and two slots of the same half-day return 0. The year is not part of the key.
	 */
	@Override
	public int compareTo(ArrangeJobPlusModle model) {
		int result = this.dayofyear-model.dayofyear;
		if(result==0&&isAM!=model.isAM){
			return isAM?-1:1;
		}else {
			return result;
		}
	}

}
