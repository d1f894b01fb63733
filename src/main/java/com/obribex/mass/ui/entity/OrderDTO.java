/*
 * Serializable order record with many fields behind getters and setters, plus a few public fields
 * and three derived checks. getPlusStatus turns an index into a fixed label, canRefund requires
 * exactly 1, and isCanPay accepts any nonzero value.
 */
package com.obribex.mass.ui.entity;

import java.io.Serializable;

public class OrderDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms compatible across compatible class changes.
     */
    private static final long serialVersionUID = -1100194714089154970L;

    float price;//金额
    String orderId;//订单id
    String orderNo;//订单编号
    String doctorId;//专家id
    String orderFulfillmentTime;//订单履行时间
    int serviceClass;//服务类别
    String serialNumber;//服务编号
    String servicePackageName;//服务套餐名称
    String doctorHeadUrl;//专家头像地址
    String doctorName;//专家姓名
    /**
     * payment is a nullable Double, unlike the primitive float price, so callers must handle null
     * before unboxing.
     */
    Double payment;
    String startTime;//生效时间
    String status;//订单状态
    int canPay;//是否可支付
    long surplusTimes;//剩余次数
    String inquiryId;//问诊id
    int orderPower;//订单权限
    /**
     * An Integer, so it may be null; canRefund() treats null as false.
     */
    public Integer canRefund;

    public String id;

    /**
     * Maps plusStatus to one of five labels by array index: 0 gives the first and 4 the last.
     * Null, negative values or values of 5 and above return "".
     */
    public String getPlusStatus() {
        final String[] STATUS = {"未使用", "已使用", "已退号", "已过期", "未付款"};
        if (plusStatus == null || plusStatus < 0 || plusStatus >= STATUS.length)
            return "";

        return STATUS[plusStatus];
    }

    public void setPlusStatus(Integer plusStatus) {
        this.plusStatus = plusStatus;
    }

    /**
     * Nullable Integer; a null value makes getPlusStatus return "".
     */
    public Integer plusStatus;

    /**
     * Only exactly 1 gives true; null, 0 and 2 all give false.
     */
    public boolean canRefund() {
        return canRefund != null && canRefund == 1;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getOrderFulfillmentTime() {
        return orderFulfillmentTime;
    }

    public void setOrderFulfillmentTime(String orderFulfillmentTime) {
        this.orderFulfillmentTime = orderFulfillmentTime;
    }

    public int getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(int serviceClass) {
        this.serviceClass = serviceClass;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getServicePackageName() {
        return servicePackageName;
    }

    public void setServicePackageName(String servicePackageName) {
        this.servicePackageName = servicePackageName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorHeadUrl() {
        return doctorHeadUrl;
    }

    public void setDoctorHeadUrl(String doctorHeadUrl) {
        this.doctorHeadUrl = doctorHeadUrl;
    }

    public Double getPayment() {
        return payment;
    }

    public void setPayment(Double payment) {
        this.payment = payment;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Any nonzero value counts as payable, so 2 or -1 also return true, unlike canRefund, which
     * needs exactly 1.
     */
    public boolean isCanPay() {
        return canPay != 0;
    }

    public void setCanPay(int canPay) {
        this.canPay = canPay;
    }

    /**
     * A long, so the remaining count is stored separately from the int-based fields and never
     * derived from them.
     */
    public long getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(long surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public int getOrderPower() {
        return orderPower;
    }

    public void setOrderPower(int orderPower) {
        this.orderPower = orderPower;
    }


}
