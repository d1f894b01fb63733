package com.obribex.commons.entity;

import java.io.Serializable;

public class EBDoctorService implements Serializable{

	/**
	 * Java checks this value during deserialization. Changing it makes earlier serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String  id;
	private String  serviceClassId;      //服务分类id
    private String  servicePackageName;  //服务包名称
    /**
     * Boxed, so it can be null; serviceClassId is a separate String.
     */
    private Integer serviceClass;        //服务分类
    private String  doctorServicePriceId;//服务id
    private String  servicePriceId;
    private int     followupNum;         //复诊次数
    private int     inqueryNum;          //问诊次数
    private boolean provideService;      //是否提供服务
    private float   discount;   	     //折扣
    /**
     * Boxed price starts as null. Discount is a primitive and starts at 0.
     */
    private Float      price;               //价格
    private int     servicePeriod;       //服务周期
 
    /**
     * No-arg constructor; fields keep their defaults of null, 0 and false.
     */
    public EBDoctorService(){}

	/**
	 * @return the doctorServicePriceId
	 */
	public String getDoctorServicePriceId() {
		return doctorServicePriceId;
	}

	/**
	 * @param doctorServicePriceId the doctorServicePriceId to set
	 */
	public void setDoctorServicePriceId(String doctorServicePriceId) {
		this.doctorServicePriceId = doctorServicePriceId;
	}

	/**
	 * @return the servicePriceId
	 */
	public String getServicePriceId() {
		return servicePriceId;
	}

	/**
	 * @param servicePriceId the servicePriceId to set
	 */
	public void setServicePriceId(String servicePriceId) {
		this.servicePriceId = servicePriceId;
	}

	/**
	 * @return the price
	 */
	public Float getPrice() {
		return price;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(float price) {
		this.price = price;
	}

	/**
	 * @return the discount
	 */
	public float getDiscount() {
		return discount;
	}

	/**
	 * @param discount the discount to set
	 */
	public void setDiscount(float discount) {
		this.discount = discount;
	}

	/**
	 * @return the followupNum
	 */
	public int getFollowupNum() {
		return followupNum;
	}

	/**
	 * @param followupNum the followupNum to set
	 */
	public void setFollowupNum(int followupNum) {
		this.followupNum = followupNum;
	}

	/**
	 * @return the inqueryNum
	 */
	public int getInqueryNum() {
		return inqueryNum;
	}

	/**
	 * @param inqueryNum the inqueryNum to set
	 */
	public void setInqueryNum(int inqueryNum) {
		this.inqueryNum = inqueryNum;
	}

	/**
	 * @return the provideService
	 */
	public boolean isProvideService() {
		return provideService;
	}

	/**
	 * @param provideService the provideService to set
	 */
	public void setProvideService(boolean provideService) {
		this.provideService = provideService;
	}

	/**
	 * @return the serviceClass
	 */
	public Integer getServiceClass() {
		return serviceClass;
	}

	/**
	 * @param serviceClass the serviceClass to set
	 */
	public void setServiceClass(Integer serviceClass) {
		this.serviceClass = serviceClass;
	}

	/**
	 * @return the serviceClassId
	 */
	public String getServiceClassId() {
		return serviceClassId;
	}

	/**
	 * @param serviceClassId the serviceClassId to set
	 */
	public void setServiceClassId(String serviceClassId) {
		this.serviceClassId = serviceClassId;
	}

	/**
	 * @return the servicePackageName
	 */
	public String getServicePackageName() {
		return servicePackageName;
	}

	/**
	 * @param servicePackageName the servicePackageName to set
	 */
	public void setServicePackageName(String servicePackageName) {
		this.servicePackageName = servicePackageName;
	}

	/**
	 * @return the servicePeriod
	 */
	public int getServicePeriod() {
		return servicePeriod;
	}

	/**
	 * @param servicePeriod the servicePeriod to set
	 */
	public void setServicePeriod(int servicePeriod) {
		this.servicePeriod = servicePeriod;
	}

    
    
    
}
