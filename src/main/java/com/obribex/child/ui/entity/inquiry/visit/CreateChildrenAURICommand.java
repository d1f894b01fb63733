/*
 * Carries a child AURI visit as six public String fields plus a list of InquiryMedicineInfoDTO
 * entries and a list of InquiryPictureDTO attachments. Each field and list starts null.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryMedicineInfoDTO;
import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateChildrenAURICommand {


    public String c_Reason;
    public String c_FirstBreakupTime;
    public String c_DurationTime;
    public String c_IsSpumtum;
    public String c_CompanySym;
    public String backupDescription;
    public List<InquiryMedicineInfoDTO> medicineInfoList;
    public List<InquiryPictureDTO> pictureList;
}
