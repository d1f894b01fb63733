/*
 * Schedule entry for one doctor outpatient session, holding ids, date parts, purchase and use
 * counts, a price and order summaries. Its natural ordering, as used by Collections.sort, sorts
 * first by day of year and then puts morning before afternoon. The date string, month, num and the
 * other fields play no part in that ordering. Because compareTo reads dayofyear and isAM directly,
 * both must be set before a list of these is sorted.
 */
package com.obribex.child.ui.entity;

import java.util.List;

public class ArrangeJobPlusModle implements Comparable<ArrangeJobPlusModle>{
    private String appointmentOutpatientId;//String非必须预约挂号Id
    private String doctorId;//String非必须医生Id
    private String schedulingDateString;//String非必须排班日期，yyyy-MM-dd格式
    private int num;//int非必须门诊时间对应的顺序
    private int purchasedQuantity;//int 购卡数量
    private int usedQuantity;//int 使用数量
    private int price;//int非必须价格
    /**
     * Primary sort key in compareTo; within the documented 1 to 365 range, the subtraction there
     * cannot overflow.
     */
    private int dayofyear;//天 1...365 
    private int dayofmonth;//1...31 
    private int month;// 1...12 
    private int dayofweek;//1-7
    /**
     * Defaults to true, so an entry whose half-day is never set sorts as a morning entry.
     */
    private boolean isAM = true; //是否是上午
    private List<ArrangeJobPlusUserModle> orderSummaryInfos;//订单摘要信息

    public int getDayofyear() {
        return dayofyear;
    }

    public void setDayofyear(int dayofyear) {
        this.dayofyear = dayofyear;
    }

    public int getDayofmonth() {
        return dayofmonth;
    }

    public void setDayofmonth(int dayofmonth) {
        this.dayofmonth = dayofmonth;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDayofweek() {
        return dayofweek;
    }

    public void setDayofweek(int dayofweek) {
        this.dayofweek = dayofweek;
    }

    public boolean isAM() {
        return isAM;
    }

    public void setAM(boolean AM) {
        isAM = AM;
    }

    public String getAppointmentOutpatientId() {
        return appointmentOutpatientId;
    }

    public void setAppointmentOutpatientId(String appointmentOutpatientId) {
        this.appointmentOutpatientId = appointmentOutpatientId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getSchedulingDateString() {
        return schedulingDateString;
    }

    public void setSchedulingDateString(String schedulingDateString) {
        this.schedulingDateString = schedulingDateString;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPurchasedQuantity() {
        return purchasedQuantity;
    }

    public void setPurchasedQuantity(int purchasedQuantity) {
        this.purchasedQuantity = purchasedQuantity;
    }

    public int getUsedQuantity() {
        return usedQuantity;
    }

    public void setUsedQuantity(int usedQuantity) {
        this.usedQuantity = usedQuantity;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public List<ArrangeJobPlusUserModle> getOrderSummaryInfos() {
        return orderSummaryInfos;
    }

    public void setOrderSummaryInfos(List<ArrangeJobPlusUserModle> orderSummaryInfos) {
        this.orderSummaryInfos = orderSummaryInfos;
    }


    @Override
    public int compareTo(ArrangeJobPlusModle arrangeJobPlusModle) {
        // The subtraction gives the sign of the day difference: this entry on day 38 against one
        // on day 40 yields -2, so this entry sorts first. The year is not part of the key, so only
        // the day number decides the order across dates.
        int cp = this.dayofyear - arrangeJobPlusModle.dayofyear   ;
        // On equal days an AM entry sorts ahead of a PM entry; two AM or two PM entries compare
        // as 0.
        if(cp == 0 && this.isAM != arrangeJobPlusModle.isAM){//如果日期天数相等，且上下午不同
            // Worked case: both entries on day 38, this one in the afternoon and the other in the
            // morning, gives cp 0 with differing flags, so 1 is returned and this entry goes
            // after.
            return this.isAM ? -1 : 1;
        }
        return cp;
    }
}
