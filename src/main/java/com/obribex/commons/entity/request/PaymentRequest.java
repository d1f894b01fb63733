package com.obribex.commons.entity.request;

import com.obribex.commons.entity.BusinessDataBean;

import java.util.List;

/**
 * Pays an order group from the balance.
 */
public class PaymentRequest {

    public String orderGroupId;
    public String voucherId;
    public String financePassword;
    public int payType;
    public List<BusinessDataBean> businessDatas;
}
