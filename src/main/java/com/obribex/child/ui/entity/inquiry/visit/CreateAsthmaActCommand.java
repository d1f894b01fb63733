/*
 * Carries one asthma-control visit as five String answers, an Integer total and a list of
 * InquiryPictureDTO attachments.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateAsthmaActCommand {

    public String breathTrouble;
    public String nightSleepness;
    public String drugInfo;
    public String dayActivity;
    public String asthmaCtrl;
    /**
     * A boxed Integer that is null unless set. Nothing here computes it from the answers.
     */
    public Integer pointSum;
    public List<InquiryPictureDTO> pictureList;

}
