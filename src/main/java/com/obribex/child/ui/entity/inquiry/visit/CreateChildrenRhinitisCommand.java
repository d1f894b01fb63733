/*
 * Carries a child rhinitis visit as five public String fields plus medicine and picture lists. It
 * has no constructor or checks, so every member may be null.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryMedicineInfoDTO;
import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateChildrenRhinitisCommand {


    public String c_Reason;
    public String c_DurationTime;
    public String c_NoseCharacter;
    public String c_CompanySym;
    public String backupDescription;
    public List<InquiryMedicineInfoDTO> medicineInfoList;
    public List<InquiryPictureDTO> pictureList;

}
