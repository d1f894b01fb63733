/*
 * Serializable holder for one scheduling entry: whether one is set, its scheduling id, an
 * outpatient time-slot type, a quota and a price. The fields are primitives, but the accessors use
 * Integer and Float, so getters box the value and passing null to a setter throws
 * NullPointerException while unboxing.
 */
package com.obribex.mass.ui.entity;

import java.io.Serializable;

public class ArrangeJobAddModle implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 是否已设置排班
	 */
	boolean isArrangeJob= false;
	/**
	 * 排班ID
	 */
	String doctorSchedulingId;
	/**
	 * 门诊时间段类型
	 */
	int outpatientTime;
	/**
	 * 额度
	 */
	int num;
	/**
	 * 挂号价格
	 */
	float price;

	public boolean isArrangeJob() {
		return isArrangeJob;
	}
	public void setArrangeJob(boolean isArrangeJob) {
		this.isArrangeJob = isArrangeJob;
	}
	public void setDoctorSchedulingId(String doctorSchedulingId) {
		this.doctorSchedulingId = doctorSchedulingId;
	}
	public String getDoctorSchedulingId() {
		return doctorSchedulingId;
	}
	public Integer getOutpatientTime() {
		return outpatientTime;
	}
	public void setOutpatientTime(Integer outpatientTime) {
		this.outpatientTime = outpatientTime;
	}
	public Integer getNum() {
		return num;
	}
	public void setNum(Integer num) {
		this.num = num;
	}
	public Float getPrice() {
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
	}

}
