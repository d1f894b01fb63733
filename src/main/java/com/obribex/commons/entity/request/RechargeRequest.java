package com.obribex.commons.entity.request;

import com.obribex.commons.entity.BusinessDataBean;

import java.util.List;

/**
 * Tops up the balance (rechargeType 1) or pays an order group through a channel (rechargeType 0;
 * channel 0：支付宝 7：微信).
 */
public class RechargeRequest {

    public String orderGroupId;
    public String voucherId;
    public String financePassword;
    public float paymentAmount;
    public int rechargeType;
    public int channel;
    public List<BusinessDataBean> businessDatas;
}
