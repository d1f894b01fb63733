/*
 * Gathers every field of one rehabilitation program to be sent as one request, keyed by the
 * outpatient form id. It holds the assessment and next-stage levels, the PEF thresholds, four
 * categories of medicine lists, incentive info, task and medicine adjustments, and the summary
 * texts. It mirrors the fields that RehabilitationProgramLoadVO supplies and
 * RehabilitationProgramVO displays.
 */
package com.obribex.child.ui.entity.RehabilitationProgram;

import com.obribex.commons.entity.request.IncentiveInfoBean;

import java.util.List;

public class RehabilitationProgramCommand {
    public String outpatientStreamFormId;

    public String illnessLevel;
    public String nextOutpatientTime;
    public String assessmentControlInfo;
    public String nextStageControlLevel;

    /**
     * Both thresholds are primitive ints, so a threshold that is never set is sent as 0 rather
     * than left out.
     */
    public int pefUpperThreshold;
    public int pefLowerThreshold;

    public String diagnosisLevel;
    public String nextStageDiagnosisLevel;

    /**
     * Each of the four medicine categories is a separate list of AbnormalDrug; within it, each
     * entry's selected flag marks whether that drug was chosen.
     */
    public List<AbnormalDrug> symptomMedicines;
    public List<AbnormalDrug> beforeSymptomMedicines;
    public List<AbnormalDrug> beforeMuchExerciseMedicines;
    public List<AbnormalDrug> getColdMedicines;

    /**
     * Incentive info here is a single IncentiveInfoBean, whereas the load and display objects
     * carry a list of OptionBean.
     */
    public IncentiveInfoBean incentiveInfos;
    public List<TaskAdjustmentVO> taskAdjustments;

    public boolean hasSummaries;
    public String controlSummary;
    public String otherRiskFactorSummary;
    public String exerciseSummary;
    public String incentiveSummary;
    public String serviceDoctorName;

    public List<MedicationAdjustment> medicineAdjustments;
}
