package com.obribex.commons.entity.response;

/**
 * What a telephone consultation with a doctor costs, and the patient it is for.
 */
public class CallServiceInfoRep {

    public String userRealName;
    public String sex;
    public int age;
    public String userMobile;
    public String doctorRealName;
    public String hospitalName;
    public String deptname;
    public Float price;
    public int durationMinute;
}
