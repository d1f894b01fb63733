/*
 * Public fields describing a service package offering: ids, name, open status, period,
 * description, introduction and link URLs, plus integer pricing fields. No rule here ties price,
 * discountPrice, allowMinPrice and discount to one another.
 */
package com.obribex.child.ui.entity;

public class ServiceInfo {
	public String id;
	/**
	 * 医生开通该服务
	 */
	public boolean provideService;
	public String servicePackageName;
	public int serviceOpenStatus;
	public String servicePriceId;
	public String serviceClassId;
	public int serviceClass;
	public String servicePeriod;
	public String serviceDescUrl;
	public String serviceFlowUrl;
	public String serviceTermUrl;
	public String serviceDescription;
	/**
	 * 服务介绍
	 */
	public String serviceIntroduce;
	public int allowMinPrice;
	public int discountPrice;
	public int price;
	public int discount;
	public int doctorTeamServiceClass;
}
