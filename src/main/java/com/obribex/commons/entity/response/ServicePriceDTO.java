/*
 * A bean whose private fields sit behind plain getters and setters, none of which check or change
 * what they store. It carries one service of a doctor: name, description, class, price, discount
 * price and discount, service period and its unit, inqueryNum, the check flag and the detail rows.
 * Because it is Serializable, the objects in the details list must serialize too when the bean is
 * put into an intent.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * A priced service of a doctor (Serializable: it goes into intents). check marks the chosen row.
 */
public class ServicePriceDTO implements Serializable {

    /**
     * Fixed at 1 so a serialized copy still reads back after compatible changes to the class;
     * change it when the fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private String doctorServicePriceId;
    private String serviceName;
    private String serviceDescription;
    private int serviceClass;
    /**
     * price, discountPrice and discount are stored independently; nothing here derives one from
     * another.
     */
    private double price;
    private double discountPrice;
    private double discount;
    /**
     * servicePeriod is a count and servicePeriodUnit names its unit as a string, so read the two
     * together.
     */
    private int servicePeriod;
    private String servicePeriodUnit;
    private int inqueryNum;
    private boolean check;
    /**
     * Null until set; the getter returns this same list, so changes made through it change this
     * object.
     */
    private List<DoctorServicePriceDetails> doctorServicePriceDetails;

    public String getDoctorServicePriceId() {
        return doctorServicePriceId;
    }

    public void setDoctorServicePriceId(String doctorServicePriceId) {
        this.doctorServicePriceId = doctorServicePriceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public int getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(int serviceClass) {
        this.serviceClass = serviceClass;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(int servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    public String getServicePeriodUnit() {
        return servicePeriodUnit;
    }

    public void setServicePeriodUnit(String servicePeriodUnit) {
        this.servicePeriodUnit = servicePeriodUnit;
    }

    public int getInqueryNum() {
        return inqueryNum;
    }

    public void setInqueryNum(int inqueryNum) {
        this.inqueryNum = inqueryNum;
    }

    /**
     * Named isCheck rather than getCheck, the bean convention for a boolean property.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<DoctorServicePriceDetails> getDoctorServicePriceDetails() {
        return doctorServicePriceDetails;
    }

    public void setDoctorServicePriceDetails(List<DoctorServicePriceDetails> doctorServicePriceDetails) {
        this.doctorServicePriceDetails = doctorServicePriceDetails;
    }
}
