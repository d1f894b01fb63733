/*
 * Bean with a private field per item property and a getter and setter for each. It is Serializable
 * with a fixed UID so it can be written as part of a larger serialized object.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

/**
 * One item that a priced service holds (name, count and type, e.g. 问诊 3次).
 */
public class DoctorServicePriceDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private String serviceName;
    /**
     * The count is held as a String, so any arithmetic or comparison on it needs a parse first.
     */
    private String serviceNum;
    /**
     * An int code that reads 0 when never set.
     */
    private int serviceType;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
