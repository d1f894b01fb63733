/*
 * One price entry for a doctor's service. It is Serializable so it can be written inside
 * serialized containers such as EBDoctor. EBDoctor.priceDTOList and both lists of
 * EBDoctorServiceQuery hold these entries. Every field has a plain getter and setter, and nothing
 * is computed from other fields.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;

/**
 * EBDoctorService
 * Description:医生服务
 */
public class EBDoctorService implements Serializable {
    /**
     * Changing this value makes previously serialized entries unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String doctorServicePriceId;
    private String servicePriceId;
    /**
     * price and discount are two independent floats. Nothing here combines them into a final
     * amount, so that calculation happens wherever the entry is used.
     */
    private float price;
    private float discount;    //折扣
    /**
     * Both counts are primitive ints that default to 0 when absent, and negative values are not
     * rejected.
     */
    private int followupNum;
    private int inqueryNum;
    /**
     * A primitive boolean, so an entry built without this value reads false, the invalid case.
     */
    private boolean provideService; //服务价格是否有效  true 有效   false 无效
    /**
     * Any int is accepted. Values other than 0 and 1 are stored as given, not rejected.
     */
    private int serviceClass;  //单次服务 0 套餐 1
    private String serviceClassId;
    private String servicePackageName;
    /**
     * No unit is fixed in this class, and the value defaults to 0.
     */
    private int servicePeriod; //服务时间

    public String getDoctorServicePriceId() {
        return doctorServicePriceId;
    }

    public void setDoctorServicePriceId(String doctorServicePriceId) {
        this.doctorServicePriceId = doctorServicePriceId;
    }

    public String getServicePriceId() {
        return servicePriceId;
    }

    public void setServicePriceId(String servicePriceId) {
        this.servicePriceId = servicePriceId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getFollowupNum() {
        return followupNum;
    }

    public void setFollowupNum(int followupNum) {
        this.followupNum = followupNum;
    }

    public int getInqueryNum() {
        return inqueryNum;
    }

    public void setInqueryNum(int inqueryNum) {
        this.inqueryNum = inqueryNum;
    }

    public boolean isProvideService() {
        return provideService;
    }

    public void setProvideService(boolean provideService) {
        this.provideService = provideService;
    }

    public int getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(int serviceClass) {
        this.serviceClass = serviceClass;
    }

    public String getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(String serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    public String getServicePackageName() {
        return servicePackageName;
    }

    public void setServicePackageName(String servicePackageName) {
        this.servicePackageName = servicePackageName;
    }

    public int getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(int servicePeriod) {
        this.servicePeriod = servicePeriod;
    }
}
