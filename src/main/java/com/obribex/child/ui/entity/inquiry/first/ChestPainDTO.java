/*
 * Plain holder of nine public String fields for a chest-pain inquiry, with no methods or
 * validation.
 */
package com.obribex.child.ui.entity.inquiry.first;

public class ChestPainDTO {

    public String id;
    public String reason;
    public String firstPainTime;
    public String remark;
    public String property;
    public String painSite;
    public String otherSite;
    public String duringTime;
    public String incidentalSymptom;
}
