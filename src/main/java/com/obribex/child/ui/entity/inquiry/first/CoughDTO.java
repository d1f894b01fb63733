/*
 * Plain holder of ten public String fields for a cough inquiry. All are free text and null by
 * default, and the class has no methods.
 */
package com.obribex.child.ui.entity.inquiry.first;

public class CoughDTO {

    public String id;
    public String coughTime;
    public String hypotensorHistory;
    public String breakUpCharacter;
    public String tracheaLungSymptom;
    public String noseThroatSymptom;
    public String reason;
    public String esophagealSymptom;
    public String incidentalSymptom;
    public String remark;

}
