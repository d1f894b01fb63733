/*
 * Carries the edits to a first inquiry form as public fields: the inquiry type, the form id and
 * purpose, adult and children symptom DTOs, an array of symptom names and a backup string. Nothing
 * links the names to the DTO fields, so any mix can be null.
 */
package com.obribex.child.ui.entity.inquiry;

import com.obribex.child.ui.entity.inquiry.first.ChestPainDTO;
import com.obribex.child.ui.entity.inquiry.first.ChildrenCongestionDTO;
import com.obribex.child.ui.entity.inquiry.first.ChildrenCoughDTO;
import com.obribex.child.ui.entity.inquiry.first.ChildrenDyspneaDTO;
import com.obribex.child.ui.entity.inquiry.first.ChildrenFeverDTO;
import com.obribex.child.ui.entity.inquiry.first.ChildrenVomitDTO;
import com.obribex.child.ui.entity.inquiry.first.CoughDTO;
import com.obribex.child.ui.entity.inquiry.first.DyspneaDTO;
import com.obribex.child.ui.entity.inquiry.first.FeverDTO;
import com.obribex.child.ui.entity.inquiry.first.HemoptysisDTO;

public class ModifyFirstInquiryFormCommand {
    /**
     * A boxed Integer, so an unset type is null rather than 0.
     */
    public Integer inquiryType;
    public String inquiryStreamFormId;
    public PurposeDTO purpose;
    public CoughDTO cough;
    public DyspneaDTO dyspnea;
    public HemoptysisDTO hemoptysis;
    public ChestPainDTO chestPain;
    public FeverDTO fever;
    /**
     * Can be null or any length, and its entries are not checked against the symptom DTO fields.
     */
    public String[] symptomName;
    public String backup;
    public ChildrenCoughDTO childrenCough;
    public ChildrenDyspneaDTO childrenDyspnea;
    public ChildrenCongestionDTO childrenCongestion;
    public ChildrenFeverDTO childrenFever;
    public ChildrenVomitDTO childrenVomit;
}
