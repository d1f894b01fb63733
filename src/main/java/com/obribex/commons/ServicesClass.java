/*
 * Integer codes for service and team kinds, kept here as shared constants; the inline comments
 * name booking, recovery and contact kinds.
 */
package com.obribex.commons;

public class ServicesClass {
    public static final int TEAM_INQUIRY_TYPE = 0;
    public static final int TEAM_BOOKING_TYPE = 11;//预约门诊

    public static final int TEAM_RECOVERY_TYPE = 14;//康复问诊

    //服务关系和服务包
    public static final int SERVICE_CLASS_FRIEND = 22;//联系人

    public static final int RecommendDoctorAppoint = 23;//预约门诊
    public static final int RecommendDoctor = 24;
    public static final int CALL_SERVICE_CLASS_TYPE = 25;
}
