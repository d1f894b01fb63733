/*
 * Order-detail view data held in public fields: totals and remaining counts for inquiries,
 * assessments and bookings, the service dates and doctor, and a per-service usage list. Some
 * remaining counts (restInquiryTimes, remainingTimes) are strings, while the totals are ints.
 */
package com.obribex.child.ui.entity;

import java.util.List;

public class OrderDetailVo {

    public int totalInquiryTimes;
    public int totalAssessmentTimes;
    public int restOrders;
    public String restInquiryTimes;
    public int restAssessmentTimes;
    public String startTime;
    public String endTime;
    public int day;
    public String doctorHeadUrl;
    public String doctorName;
    /** 服务包的总天数 */
    public int totalDay;
    /** 医生为孩子排期的预约次数 */
    public int totalOrderDay;
    /** 剩余预约的次数 */
    public int restOrderDay;
    public String remainingTimes;
    public List<UseDetailsBean> useDetails;

    public static class UseDetailsBean {
        public String serviceName;
        public int totalTimes;
        public int usedTimes;
        public String serviceDescUrl;
    }
}
