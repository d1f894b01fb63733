/*
 * Holds the data needed to fill in a rehabilitation program form for one outpatient form id. Each
 * of the four medicine categories comes as a pair: the category's own list and a matching list
 * with "Base" in its name. It also carries the incentive options and the task and medicine
 * adjustments that are offered.
 */
package com.obribex.child.ui.entity.RehabilitationProgram;

import com.obribex.commons.entity.OptionBean;

import java.util.List;

public class RehabilitationProgramLoadVO {
    public String outpatientStreamFormId;
    /**
     * Incentives arrive as OptionBean choices; the command object sends a single IncentiveInfoBean
     * instead.
     */
    public List<OptionBean> incentiveInfos;

    public List<AbnormalDrug> symptomMedicines;
    public List<AbnormalDrug> symptomBaseMedicines;

    public List<AbnormalDrug> beforeSymptomMedicines;
    public List<AbnormalDrug> beforeSymptomBaseMedicines;

    public List<AbnormalDrug> beforeMuchExerciseMedicines;
    public List<AbnormalDrug> beforeMuchExerciseBaseMedicines;

    public List<AbnormalDrug> getColdMedicines;
    public List<AbnormalDrug> getColdBaseMedicines;

    public List<TaskAdjustmentVO> taskAdjustments;
    public List<MedicationAdjustment> medicineAdjustments;
}
