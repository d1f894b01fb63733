/*
 * Serializable holder of a doctor's id, name, header image URL, service price id and recovery plan
 * id.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class DoctorRefactorBean implements Serializable{
    public String doctorId;
    public String doctorName;
    public String headerUrl;
    public String doctorServicePriceId;
    public String recoveryPlanId;

}
