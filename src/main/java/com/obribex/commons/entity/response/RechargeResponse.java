package com.obribex.commons.entity.response;

/**
 * processFinish 0 or null: the payment goes on through the channel.
 */
public class RechargeResponse {

    public String outTradeNo;
    public Integer processFinish;
    public String alipayRequestParam;
    public String appId;
}
