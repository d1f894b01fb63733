/*
 * Serializable order record that holds price, payment, doctor, service-package and timing fields
 * along with status flags. Most fields are plain properties. A few are turned into display values:
 * getPlusStatus maps the integer plusStatus code to a label, and isCanPay and canRefund turn
 * integer flags into booleans. Some fields (id, evaluation, plusStatus, canRefund) are public, so
 * callers can also read them directly.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;

public class OrderDTO implements Serializable {

    /**
     * Fixed so that serialized orders stay readable across compatible changes to this class.
     */
    private static final long serialVersionUID = -1100194714089154970L;
    /**
     * Double wrapper, so price and payment can be null when unset, and unboxing them needs a null
     * check first.
     */
    Double price;

    public String id;
    /**
     * 订单Id
     */
    String orderId;
    /**
     * 商品订单号
     */
    String orderNo;

    private Double actualVoucher;


    /**
     * 医生Id
     */
    String doctorId;
    /**
     * 订单执行时间
     */
    String orderFulfillmentTime;
    /**
     * 服务包类型
     */
    int serviceClass;
    /**
     * 服务包流水号
     */
    String serialNumber;
    /**
     * 服务包名字
     */
    String servicePackageName;
    /**
     * 预约医生姓名
     */
    String doctorName;
    /**
     * 预约医生头像
     */
    String doctorHeadUrl;
    /**
     * 已付款
     */
    Double payment;
    /**
     * 就诊开始时间
     */
    String startTime;
    String status;
    int canPay;
    /**
     * Boolean wrapper, so it can be null as well as true or false.
     */
    public Boolean evaluation;
    public Integer plusStatus;
    /**
     * Requires plusStatus to be set, because the switch unboxes the Integer and null throws
     * NullPointerException. Codes 0 to 4 map to the labels listed below, and any other code
     * returns an empty string.
     */
    public String getPlusStatus() {
        String returnStr = "";
        // 状态: 0未使用、1已使用、2已退号、3已过期、4未付款
        switch (plusStatus) {
            case 0:
                returnStr = "未使用";
                break;
            case 1:
                returnStr = "已使用";
                break;
            case 2:
                returnStr = "已退号";
                break;
            case 3:
                returnStr = "已过期";
                break;
            case 4:
                returnStr = "未付款";
                break;
            default:
                returnStr = "";
        }


        return returnStr;
    }

    public void setPlusStatus(Integer plusStatus) {
        this.plusStatus = plusStatus;
    }

    /**
     * Integer, so an unset value stays null. Java lets the public field and the canRefund() method
     * share a name.
     */
    public Integer canRefund;

    public boolean canRefund() {
        // Null and every value other than 1 give false, so 0 and 2 both read as not refundable.
        return canRefund != null && canRefund == 1;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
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

    public boolean isCanPay() {
        // Any nonzero value, including a negative one such as -1, reads as payable; only 0 reads
        // as not payable.
        return canPay == 0 ? false : true;
    }

    public void setCanPay(int canPay) {
        this.canPay = canPay;
    }

    public long getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(long surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    long surplusTimes;

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    /**
     * 会诊服务咨询ID
     */
    String inquiryId;

    /**
     *	订单身份
     */
    int   orderPower;

    public int getOrderPower() {
        return orderPower;
    }

    public void setOrderPower(int orderPower) {
        this.orderPower = orderPower;
    }
}
