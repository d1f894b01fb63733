/*
 * Collects the weekly control-status rows: an optional list of extra rows plus up to six fixed
 * statistic items, each with its own setter. getList builds a new list on each call, copying the
 * extra rows first and then adding the six items in fixed order, skipping any that are null.
 */
package com.obribex.mass.ui.entity.healthdata.week;

import com.obribex.mass.ui.entity.healthdata.base.Symptom;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制现状
 */
public class SymptomList {
    /**
     * getList returns the entries of this list followed by the fields, so a list passed to setList
     * gets those fields after its own entries.
     */
    List<Symptom> list = new ArrayList<>();
    AccidentSummary emergency;
    /**
     * These two are the week-package SymptomsDay and SymptomsNight, not the daily classes of the
     * same name.
     */
    SymptomsDay symptomDay;
    SymptomsNight symptomNight;
    LimitedMobility activityLimit;
    MedTakestate emergencyTokenMedicine;
    Emergent emergencyTreatment;

    public List<Symptom> getList() {
        // Copying means edits to the returned list never reach the stored one; the stored list
        // must not be null, since new ArrayList<>(null) throws NullPointerException.
        List<Symptom> rows = new ArrayList<>(list);
        // Fixed order: emergency, day symptoms, night symptoms, activity limit, medication,
        // treatment. For example, with an empty list and only symptomDay and activityLimit set,
        // the result is [symptomDay, activityLimit].
        addToList(rows, emergency);
        addToList(rows, symptomDay);
        addToList(rows, symptomNight);
        addToList(rows, activityLimit);
        addToList(rows, emergencyTokenMedicine);
        addToList(rows, emergencyTreatment);
        return rows;
    }

    private void addToList(List<Symptom> rows, Symptom symptom) {
        if (symptom != null) {
            rows.add(symptom);
        }
    }

    public void setList(List<Symptom> list) {
        // Keeps the caller's list by reference, so later changes to it appear in the next getList.
        this.list = list;
    }

    public AccidentSummary getEmergency() {
        return emergency;
    }

    public void setEmergency(AccidentSummary emergency) {
        this.emergency = emergency;
    }

    public SymptomsDay getSymptomDay() {
        return symptomDay;
    }

    public void setSymptomDay(SymptomsDay symptomDay) {
        this.symptomDay = symptomDay;
    }

    public SymptomsNight getSymptomNight() {
        return symptomNight;
    }

    public void setSymptomNight(SymptomsNight symptomNight) {
        this.symptomNight = symptomNight;
    }

    public LimitedMobility getActivityLimit() {
        return activityLimit;
    }

    public void setActivityLimit(LimitedMobility activityLimit) {
        this.activityLimit = activityLimit;
    }

    public MedTakestate getEmergencyTokenMedicine() {
        return emergencyTokenMedicine;
    }

    public void setEmergencyTokenMedicine(MedTakestate emergencyTokenMedicine) {
        this.emergencyTokenMedicine = emergencyTokenMedicine;
    }

    public Emergent getEmergencyTreatment() {
        return emergencyTreatment;
    }

    public void setEmergencyTreatment(Emergent emergencyTreatment) {
        this.emergencyTreatment = emergencyTreatment;
    }
}
