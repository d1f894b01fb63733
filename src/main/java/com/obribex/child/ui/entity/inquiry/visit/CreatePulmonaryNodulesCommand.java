/*
 * Carries a pulmonary nodules follow-up as eight public String symptom fields and a list of
 * InquiryPictureDTO attachments. The class has no methods, and all members default to null.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreatePulmonaryNodulesCommand {

    public String coughExpectoration; //咳嗽、咳痰
    public String bucking; //	喘憋
    public String chestTightness; //	胸闷
    public String chestPain; //	胸痛
    public String hoarseness; //	声嘶
    public String thinInfo; //	消瘦倦怠
    public String headache; //	头痛
    public String hemoptysis;
    public List<InquiryPictureDTO> pictureList;

}
