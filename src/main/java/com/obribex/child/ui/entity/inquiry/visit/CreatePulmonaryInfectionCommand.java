/*
 * Carries a pulmonary infection follow-up as five public String symptom fields and a picture list.
 * Nothing is validated.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreatePulmonaryInfectionCommand {

    public String chestPain; //	胸痛
    public String cough; //	咳嗽
    public String expectoration; //	咳痰
    public String flusteredExasperated; //	气急、气促
    public String fever; //	发热
    public List<InquiryPictureDTO> pictureList;

}
