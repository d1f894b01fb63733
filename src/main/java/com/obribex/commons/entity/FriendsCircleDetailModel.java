/*
 * Holds the detail of a doctor's circle service: status codes, price and discount values, a
 * session id, the doctor's dynamics, and the base and group open-service lists.
 * friendsCircleDiscount is a boxed Double and can be null, while price and servicePriceMinvalue
 * are primitives that default to 0.
 */
package com.obribex.commons.entity;

import com.obribex.commons.entity.response.DoctorDetail;

import java.util.ArrayList;

public class FriendsCircleDetailModel {

    public int status;
    public int doingStatus;
    public double price;
    /**
     * doctorClass = 2时表示德善，=3时表示德济。
     */
    public int doctorClass;
    /**
     * serviceOpenStatus == "0"表示没开通朋友圈
     */

    public int serviceOpenStatus;
    public String sessionId;
    public DoctorDetail.DoctorDynamicsVO doctorDynamics;
    public String expiresTime;
    public Double friendsCircleDiscount;
    public double servicePriceMinvalue;
    public ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;
    public ArrayList<DoctorDetail.DoctorServiceGroupOpenInfoForUserVO> groupOpenInfos;
    public String massHealthTeacherServiceDescUrl;
    public String massServiceDescUrl;

}
