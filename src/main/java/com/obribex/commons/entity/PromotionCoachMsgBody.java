/*
 * Adds hospital name, head image address, teacher id and teacher name strings to the fields
 * inherited from MsgBodyExt.
 */
package com.obribex.commons.entity;

public class PromotionCoachMsgBody extends MsgBodyExt {
    public String hospitalName;
    public String headUrl;
    public String healthTeacherId;
    public String healthTeacherName;
}
