/*
 * Carries a child pneumonia visit as four public String fields plus a list of
 * InquiryMedicineInfoDTO and a list of InquiryPictureDTO. Both lists start null.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryMedicineInfoDTO;
import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateChildrenPneumoniaCommand {

    public String c_CompanySym;
    public String c_FirstBreakupTime;
    public String c_Reason;
    public String backupDescription;
    public List<InquiryMedicineInfoDTO> medicineInfoList;
    public List<InquiryPictureDTO> pictureList;

}
