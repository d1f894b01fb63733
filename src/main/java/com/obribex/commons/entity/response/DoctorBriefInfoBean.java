/*
 * Public fields with no logic. attention is a boxed Boolean that may be null, and unboxing it then
 * throws NullPointerException. plusService is a primitive that reads false when never set.
 */
package com.obribex.commons.entity.response;

/**
 * A doctor's profile page.
 */
public class DoctorBriefInfoBean {

    public String doctorId;
    public String name;
    public String headUrl;
    public String vcrUrl;
    public String clinicLevel;
    public String hospitalName;
    public String keyword;
    public String drLabel;
    public String introduce;
    public Boolean attention;
    public boolean plusService;
}
