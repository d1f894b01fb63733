/*
 * Carries a child AIL visit as three String fields, a list of InquiryMedicineInfoDTO entries and a
 * list of InquiryPictureDTO attachments. Both lists stay null until set.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryMedicineInfoDTO;
import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateChildrenAILCommand {

    public String c_CompanySym;
    public String c_FirstBreakupTime;
    public String backupDescription;
    public List<InquiryMedicineInfoDTO> medicineInfoList;
    public List<InquiryPictureDTO> pictureList;
}
