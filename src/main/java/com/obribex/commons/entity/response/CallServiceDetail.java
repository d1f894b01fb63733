/*
 * Patient, doctor and hospital details of a telephone consultation, with its form status, booked
 * and remaining minutes, purpose and attached MediaVO files.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.MediaVO;

import java.util.List;

/**
 * A telephone consultation (电话咨询) as the patient sees it.
 */
public class CallServiceDetail {

    public String userRealName;
    public String sex;
    public int age;
    public String userMobile;
    public String doctorRealName;
    public String hospitalName;
    public String deptname;
    public int formStatus;
    public int durationMinute;
    /**
     * Boxed, unlike durationMinute, so it can be null.
     */
    public Integer remainMinute;
    public String consultPurpose;
    public List<MediaVO> mediaList;
}
