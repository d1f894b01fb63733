/*
 * Holds a finished rehabilitation program for display: the summaries, levels, advice texts, PEF
 * thresholds, hospital and doctor details, and the medicine lists. Three of the medicine-related
 * fields are private and reachable only through setters. Each of those setters stores the list and
 * also builds a fresh cached view item that wraps it. The view-item fields therefore stay null
 * until the matching setter has run, and are replaced by a new object on every later call.
 */
package com.obribex.child.ui.entity.RehabilitationProgram;

import com.obribex.child.ui.entity.RehabilitationProgram.treatment.view.DailyUseViewItem;
import com.obribex.child.ui.entity.RehabilitationProgram.treatment.view.OtherDrugsViewItem;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.TaskAdjustOption;

import java.util.List;

public class RehabilitationProgramVO {
    public String controlSummary;
    public String diagnosisLevel;
    public String dailyManagementAdvice;
    public String emergencyHandlingAdvice;
    public String sicknessAnalysis;
    public String sicknessAnalysisAdvice;

    public List<AbnormalDrug> symptomMedicines;
    public List<AbnormalDrug> beforeSymptomMedicines;
    /**
     * Kept private so that assigning them goes through the setters below, which also build the
     * matching view items.
     */
    private List<AbnormalDrug> beforeMuchExerciseMedicines;
    private List<AbnormalDrug> getColdMedicines;
    //缓冲数据
    public DailyUseViewItem dailyUseViewItem;
    /**
     * Both of these are OtherDrugsViewItem instances, told apart by their title and by itemType,
     * which is 2001 for this one and 2002 for the other.
     */
    public OtherDrugsViewItem beforeMuchExerciseMedicinesViewItem;
    public OtherDrugsViewItem getColdMedicinesViewItem;

    public boolean hasSummaries;
    public String assessmentControlInfo;
    public String otherRiskFactorSummary;
    public String exerciseSummary;
    public String incentiveSummary;
    public String treatPlanAdvice;
    public String serviceDoctorName;
    public String nextStageControlLevel;
    public String nextStageDiagnosisLevel;
    public String deptname;
    public String hospitalName;
    public boolean isUploadedReport;

    public int pefUpperThreshold;
    public int pefLowerThreshold;
    public String illnessLevel;
    public String nextOutpatientTime;

    /**
     * A boxed Integer, so an absent report type reads as null rather than 0.
     */
    public Integer reportType;

    public String outpatientStreamFormId;
    public String appointmentDate;

    public List<OptionBean> incentiveInfos;

    /**
     * Task adjustments here are TaskAdjustOption entries, while the command and load objects use
     * TaskAdjustmentVO.
     */
    public List<TaskAdjustOption> taskAdjustments;

    private List<MedicationAdjustment> medicineAdjustments;

    public List<MedicationAdjustment> getMedicineAdjustments() {
        return medicineAdjustments;
    }

    public List<AbnormalDrug> getBeforeMuchExerciseMedicines() {
        return beforeMuchExerciseMedicines;
    }

    public List<AbnormalDrug> getGetColdMedicines() {
        return getColdMedicines;
    }

    /**
     * Besides storing the list, this replaces dailyUseViewItem with a new DailyUseViewItem that
     * shares the same list reference. Changes made to the list through either object are seen by
     * both.
     */
    public void setMedicineAdjustments(List<MedicationAdjustment> medicineAdjustments) {
        this.medicineAdjustments = medicineAdjustments;
        dailyUseViewItem = new DailyUseViewItem();
        dailyUseViewItem.medicineAdjustments = medicineAdjustments;
    }

    /**
     * This rebuilds the view item on every call with a fixed Chinese title, item type 2001, and
     * the same list reference that is stored in the field.
     */
    public void setBeforeMuchExerciseMedicines(List<AbnormalDrug> beforeMuchExerciseMedicines) {
        this.beforeMuchExerciseMedicines = beforeMuchExerciseMedicines;
        beforeMuchExerciseMedicinesViewItem = new OtherDrugsViewItem();
        beforeMuchExerciseMedicinesViewItem.title = "在剧烈运动前用药";
        beforeMuchExerciseMedicinesViewItem.beforeMuchExerciseMedicines = beforeMuchExerciseMedicines;
        beforeMuchExerciseMedicinesViewItem.itemType = 2001;
    }

    /**
     * Works like the exercise setter, but uses its own fixed Chinese title and item type 2002.
     */
    public void setGetColdMedicines(List<AbnormalDrug> getColdMedicines) {
        this.getColdMedicines = getColdMedicines;
        getColdMedicinesViewItem = new OtherDrugsViewItem();
        getColdMedicinesViewItem.title = "感冒时处理用药";
        getColdMedicinesViewItem.itemType = 2002;
        // The list is stored in the view item's field named beforeMuchExerciseMedicines, the same
        // field the exercise item uses, so code reading either item reads that one field.
        getColdMedicinesViewItem.beforeMuchExerciseMedicines = getColdMedicines;
    }
}
