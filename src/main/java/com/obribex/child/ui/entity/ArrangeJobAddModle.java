/*
 * Serializable record of one doctor scheduling slot: its id, an outpatient time code, an order
 * number within that time and a price, plus a flag telling whether schedule data exists.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;

public class ArrangeJobAddModle implements Serializable {
    private static final long serialVersionUID = 1L;
    String doctorSchedulingId;// 医生排班Id
    int outpatientTime;// 门诊时间(如:上午，下午，晚上)
    int num;// 门诊时间(上/下午对应的门诊时间顺序)
    float price;// 价格
    /**
     * Starts false, so a newly built instance reports no schedule data until setArrangeJob(true)
     * is called.
     */
    boolean isArrangeJob = false;//排班是否有数据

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

    /**
     * The int and float fields are boxed when returned and unboxed when set, so passing null to
     * any of these setters throws NullPointerException.
     */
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
