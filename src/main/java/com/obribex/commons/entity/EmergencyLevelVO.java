/*
 * Holds a seizure id and an urgency level kept as a string code.
 */
package com.obribex.commons.entity;

public class EmergencyLevelVO {
    public String seizureId;
    /** 1紧急；0有空说一声；二者都不是，当前活动正常追加*/
    public String level;
}
