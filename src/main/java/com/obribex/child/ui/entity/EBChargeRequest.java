/*
 * Result of placing a recharge order: the trade number, the request parameter string for Alipay,
 * and a finish flag.
 */
package com.obribex.child.ui.entity;

/**
 * 充值下单的结果：支付宝的请求参数和交易号
 */
public class EBChargeRequest {
    private String outTradeNo;
    private String alipayRequestParam;
    /**
     * 0 表示已经处理完（不用再去支付）
     */
    private Integer processFinish;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getAlipayRequestParam() {
        return alipayRequestParam;
    }

    public void setAlipayRequestParam(String alipayRequestParam) {
        this.alipayRequestParam = alipayRequestParam;
    }

    /**
     * processFinish is a boxed Integer and is null when it was never set. Unboxing it, for example
     * in a comparison with 0, throws NullPointerException on null, so a null check has to come
     * first.
     */
    public Integer getProcessFinish() {
        return processFinish;
    }

    public void setProcessFinish(Integer processFinish) {
        this.processFinish = processFinish;
    }
}
