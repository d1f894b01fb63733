/*
 * Carries a pulmonary embolism follow-up as nine public String symptom fields and a list of
 * InquiryPictureDTO attachments. The class has no methods, and every member starts null.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreatePulmonaryEmbolismCommand {
    public String chestPain; //胸痛
    public String chestTightnessShortness; //胸闷、气短
    public String dizzy; //头晕
    public String fever; //发热
    public String hemoptysis; //咯血
    public String gingivalBleed; //牙龈出血
    public String legEdema; //双下肢水肿
    public String skinEcchymosis; //皮肤淤斑
    public String blackStool; //黑便或便血

    public List<InquiryPictureDTO> pictureList;
}
