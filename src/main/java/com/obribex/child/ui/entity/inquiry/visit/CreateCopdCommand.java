/*
 * Carries a Copd follow-up as nine public String symptom fields and a list of InquiryPictureDTO
 * attachments. It has no logic, and each member starts null.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateCopdCommand {

    public String behaviorAbnormal;//行为异常
    public String chestPain;//胸痛
    public String chestTightness;//胸闷
    public String coughExpectoration;//咳嗽咳痰
    public String dNReversed;
    public String fever;//发热
    public String headacheDizzy;//头痛,头晕
    public String hemoptysis;//咯血
    public String lowerLimbEdema;
    public List<InquiryPictureDTO> pictureList;
}
