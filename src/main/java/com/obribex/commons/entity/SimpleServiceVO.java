/*
 * One service a voucher applies to: class, package name, description URL, supplier type, lowest
 * price and period, all public.
 */
package com.obribex.commons.entity;

/**
 * 代金券可用的服务
 */
public class SimpleServiceVO {
    public int serviceClass;
    public String servicePackageName;
    public String serviceDescUrl;
    /**
     * 0 医生 2 只有医生团队
     */
    public int supplierType;
    public double minPrice;
    public String servicePeriod;
}
