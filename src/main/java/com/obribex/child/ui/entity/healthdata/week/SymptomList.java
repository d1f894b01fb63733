/*
 * Groups one weekly health section of each kind and flattens the ones that are set into a list of
 * SymptomBase for display. Each getList call appends to the same stored list through addToList,
 * which skips null sections and sections the list already contains, so calling it again adds no
 * repeats. setList swaps in a different backing list, and later getList calls append into that
 * list.
 */
package com.obribex.child.ui.entity.healthdata.week;

import com.obribex.child.ui.entity.healthdata.base.SymptomBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 症状列表
 */
public class SymptomList {
    /**
     * Each of these seven sections may stay null, and getList then leaves it out. Setting a
     * section to null after getList has run does not remove it from the list.
     */
    AccidentSummary emergency;//意外事件
    SymptomsDay symptomDay;
    SymptomsNight symptomNight;
    LimitedMobility activityLimit;
    MedTakestate emergencyTokenMedicine;
    Emergent emergencyTreatment;
    Symptom symptom;

    /**
     * Starts empty and is kept between calls, so the list only grows unless setList replaces it.
     */
    List<SymptomBase> list=new ArrayList<>();

    /**
     * Builds the list from the non-null sections in a fixed order: emergency, symptom, day, night,
     * activity limit, emergency medicine, emergency treatment. Sections not yet in the list are appended
     * to whatever the list already holds, and the list is returned by reference.
     */
    public List<SymptomBase> getList() {
        addToList(emergency);
        addToList(symptom);
        addToList(symptomDay);
        addToList(symptomNight);
        addToList(activityLimit);
        addToList(emergencyTokenMedicine);
        addToList(emergencyTreatment);
        return list;
    }

    /**
     * The check uses list.contains, which compares by equals, so two equal sections count as one
     * entry.
     */
    private void addToList(SymptomBase base){
        if(base!=null && !list.contains(base)){
            list.add(base);
        }
    }

    /**
     * The list is stored as given and later getList calls add to it. Passing null makes the next
     * getList throw NullPointerException at list.contains.
     */
    public void setList(List<SymptomBase> list) {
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

    public Symptom getSymptom() {
        return symptom;
    }

    public void setSymptom(Symptom symptom) {
        this.symptom = symptom;
    }
}
