/*
 * Describes one doctor's outpatient scheduling slot, with counts and a price, as a Serializable
 * bean with unchecked getters and setters. The three counters are stored independently of one
 * another.
 */
package com.obribex.mass.ui.entity;

import java.io.Serializable;

/**
 * 门诊预约排班的医生
 */
public class DoctorAosDTO implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized copies readable after compatible field changes,
	 * since the JVM does not recompute the ID.
	 */
	private static final long serialVersionUID = 1L;
	String appointmentOutpatientId ;
	String schedulingDateString;
	String doctorId;
	/**
	 * num, purchasedQuantity and usedQuantity are not kept consistent with each other here; any
	 * value, including a negative one, is accepted.
	 */
	int num;
	int purchasedQuantity;
	int usedQuantity; //用户的 已经预约
	/**
	 * Stored as an int with no unit attached; it defaults to 0 when never set.
	 */
	int price;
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
	
	
}
