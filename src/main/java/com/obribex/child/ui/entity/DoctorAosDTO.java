/*
 * Serializable holder for one doctor's appointment schedule slot. It carries ids, a schedule date
 * string and the remaining, stock, consumed and price counts, each behind a plain getter and
 * setter.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;

public class DoctorAosDTO implements Serializable{
	/**
	 * Declared explicitly so the serialized stream id stays the same when the class is edited.
	 */
	private static final long serialVersionUID = 1L;
	
	String  doctorId;

	/**
	 * 预约安排id
	 */
	String appointmentOutpatientId;

	/**
	 * 排班时间
	 */
	String schedulingDateString;

	/**
	 * 剩余量
	 */
	int num;

	/**
	 * 库存量
	 */
	int purchasedQuantity;
	
	/**
	 * 消耗量
	 */
	int usedQuantity;
	
	/**
	 * 价格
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

	/**
	 * Returns num as stored; nothing here recomputes it from purchasedQuantity and usedQuantity.
	 */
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

	/**
	 * Price is an int with no unit or scale applied here, and setPrice stores any value.
	 */
	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
