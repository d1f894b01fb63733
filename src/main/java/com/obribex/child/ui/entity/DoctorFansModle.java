/*
 * Serializable public-field summary of a doctor: identity, price, label, hospital and flags for
 * which services are open.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;

public class DoctorFansModle implements Serializable {


    public String inquiryDescUrl;
    public String id;
    public String headUrl;
    public String name;
    /**
     * Boxed Double, so an absent price stays null, while the primitive flags default to false and
     * the ints to 0.
     */
    public Double inquiryPrice;
    public String drLabel;
    public int drType;
    public String outpatientStreamFormId;
    public boolean  isOpenAsthmaService;
    public boolean openOutpatient;
    public boolean openInquiry;
    public boolean openRecoveryPlan;
    public String hospitalName;
    public String clinicLevel;
    public String keyWord;
    public boolean doctorEvaluated;
    public boolean openRehabilitation;
    public boolean openOffline;
}
