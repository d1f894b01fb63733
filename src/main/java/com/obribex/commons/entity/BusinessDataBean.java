/*
 * Serializable link between a payment and the business it pays for, with optional session and
 * order ids.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

/**
 * 支付所对应的业务（问诊、门诊、附加服务等）
 */
public class BusinessDataBean implements Serializable {
    public String businessDataId;
    public String businessType;
    public String sessionId;
    public String orderId;

    /**
     * Leaves every field null for later assignment.
     */
    public BusinessDataBean() {
    }

    /**
     * Sets only the business id and type; sessionId and orderId stay null.
     */
    public BusinessDataBean(String businessDataId, String businessType) {
        this.businessDataId = businessDataId;
        this.businessType = businessType;
    }

    public BusinessDataBean(String businessDataId, String businessType, String sessionId, String orderId) {
        this.businessDataId = businessDataId;
        this.businessType = businessType;
        this.sessionId = sessionId;
        this.orderId = orderId;
    }
}
