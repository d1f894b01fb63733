/*
 * Plain holder of twelve public String fields for a fever inquiry, with no methods. Each field
 * starts null.
 */
package com.obribex.child.ui.entity.inquiry.first;

public class FeverDTO {

    public String id;
    /**
     * The temperature is stored as a String, so any numeric comparison needs parsing by the
     * caller.
     */
    public String temperature;
    public String feverTime;
    public String feverCharacter;
    public String breathSymptom;
    public String incidentalSymptom;
    public String nerviouseSymptom;
    public String rheumatologySymptom;
    public String urinarySymptom;
    public String digestiveSymptom;
    public String remark;
    public String reason;
}
